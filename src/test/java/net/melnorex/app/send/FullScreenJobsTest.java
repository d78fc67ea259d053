package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AFullScreenImagePicker;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.utilities.GallerySelectionManager;
import org.junit.Test;

/** Viewing picked media full screen (issue 7). */
public class FullScreenJobsTest extends SendScreens {

    /** Job: the focused photo opens full screen among the folder's media; its button goes on to the recipients. */
    @Test
    public void focusedPhotoOpensFullScreenAndGoesOnToTheRecipients() throws Exception {
        AGalleryPicker picker = (AGalleryPicker) user.guest("Ann");
        assertTrue(UserJourney.await(() -> picker.binding.galleryRecyclerView.getChildCount() > 2)); // listed on the gallery's media thread
        user.tap("Select");
        user.tap(picker.binding.galleryRecyclerView.getChildAt(2).findViewById(R.id.selection_indicator));
        AFullScreenImagePicker viewer = (AFullScreenImagePicker) user.tap(picker.binding.mediaDisplayView);
        waitIdle();
        assertEquals(3, viewer.pager.getAdapter().getCount());
        assertEquals(GallerySelectionManager.getInstance().focusedMedia, viewer.media.get(viewer.pager.getCurrentItem()));
        AAddRecipients recipients = (AAddRecipients) user.tap(viewer.binding.fab);
        waitIdle();
        assertEquals(1, recipients.delivery.getImageDeliveries().size());
    }
}
