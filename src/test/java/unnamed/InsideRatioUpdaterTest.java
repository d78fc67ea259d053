package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import net.melnorex.app.R;
import net.melnorex.app.ui.views.InsideRatioLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ratio runnables of InsideRatioLayout, joined to the layout's item container and ratio listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class InsideRatioUpdaterTest {

    private InsideRatioLayout layout;

    @Before
    public void createLayout() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Melnorex);
        layout = new InsideRatioLayout(context, null);
        layout.onFinishInflate();
    }

    @Test
    public void ratioKeepsTwoDecimalsAndTruncates() {
        new InsideRatioUpdater(layout, 1.5f, 1.239f).run();

        assertEquals("150:123", layout.layoutParams.dimensionRatio);
        assertSame(layout.layoutParams, layout.binding.itemContainerLayout.getLayoutParams());
    }

    @Test
    public void animatedRatioZeroesFixedSizeAndTellsTheListener() {
        int[] calls = {0};
        layout.ratioChangeListener = () -> calls[0]++;
        layout.widthAnimator.setIntValues(16, 16);
        layout.heightAnimator.setIntValues(9, 9);
        layout.widthAnimator.setCurrentFraction(1f);
        layout.heightAnimator.setCurrentFraction(1f);
        layout.layoutParams.width = 320;

        new InsideRatioRunnable(layout, (byte) 1).run();

        assertEquals("16:9", layout.layoutParams.dimensionRatio);
        assertEquals(0, layout.layoutParams.width);
        assertEquals(0, layout.layoutParams.height);
        assertEquals(1, calls[0]);
    }
}
