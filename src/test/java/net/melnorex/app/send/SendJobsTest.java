package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import androidx.recyclerview.widget.RecyclerView;
import net.melnorex.app.R;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AGalleryPicker;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Picking photos in the gallery (issue 7). */
public class SendJobsTest extends SendScreens {

    /** Pick two photos in the gallery: the delivery is stored and the recipients screen shows it. */
    @Test
    public void pickTwoPhotosOpensRecipientsWithTheirDelivery() throws Exception {
        AGalleryPicker picker = Robolectric.buildActivity(AGalleryPicker.class).setup().get();
        waitIdle();
        RecyclerView grid = picker.binding.galleryRecyclerView;
        grid.getChildAt(1).findViewById(R.id.selection_indicator).performClick();
        grid.getChildAt(2).findViewById(R.id.selection_indicator).performClick();
        picker.binding.floatingActionButton.performClick();
        AAddRecipients recipients = (AAddRecipients) open(shadowOf(picker).getNextStartedActivity());
        waitIdle();
        assertEquals(2, recipients.delivery.getImageDeliveries().size());
    }
}
