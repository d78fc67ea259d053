/*
 * Builds a small view tree in a plain Robolectric activity and checks where
 * SnackbarHelper.makeSnackbar attaches the bar, its message and its duration, and that a view with
 * no parent is rejected.
 */
package net.melnorex.app.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import net.melnorex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Snackbars go into the nearest CoordinatorLayout, and need some parent to go into. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SnackbarHelperTest {

    @Test
    public void snackbarGoesIntoTheCoordinatorLayoutWithTheMessageAndDuration() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is applied before any Snackbar is built, since Material's snackbar layout
        // reads its attributes from the theme.
        activity.setTheme(R.style.Theme_Melnorex);
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        LinearLayout inner = new LinearLayout(activity);
        View button = new View(activity);
        inner.addView(button);
        // The button sits inside a LinearLayout, so the helper must walk up past a parent that is
        // not a coordinator to reach the CoordinatorLayout.
        coordinator.addView(inner);
        activity.setContentView(coordinator);

        Snackbar snackbar = SnackbarHelper.makeSnackbar(activity, button, "Photo sent", Snackbar.LENGTH_LONG);

        snackbar.show();
        // show() only queues the bar, and it is added to its parent on the main looper, so the
        // looper is idled before the parent is checked.
        ShadowLooper.idleMainLooper();

        assertSame(coordinator, snackbar.getView().getParent());
        assertEquals(Snackbar.LENGTH_LONG, snackbar.getDuration());
        // The message is read through the Material library's own snackbar_text id, the text view
        // inside the bar's layout.
        TextView message = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Photo sent", message.getText().toString());
    }

    @Test
    public void viewWithoutParentIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.Theme_Melnorex);
        View alone = new View(activity);

        // A view with no parent must make the helper throw IllegalArgumentException instead of
        // returning a bar with nowhere to go.
        assertThrows(IllegalArgumentException.class,
                () -> SnackbarHelper.makeSnackbar(activity, alone, "Photo sent", Snackbar.LENGTH_SHORT));
    }
}
