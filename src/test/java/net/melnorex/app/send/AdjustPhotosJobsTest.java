package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAdjustPicture;
import net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigator;
import org.junit.Test;

/** Adjusting the photos of a send: the thumbnails under the photo. */
public class AdjustPhotosJobsTest extends SendScreens {

    /** Job: of two photos to adjust, the first is marked at the start; the second, once tapped, stays marked after the user comes back; the toolbar's Help shows the positioning help under its title. */
    @Test
    public void tappedPhotoStaysMarkedAfterComingBack() throws Exception {
        AAdjustPicture adjust = (AAdjustPicture) sendTo(pick(guestWithFrames("Kitchen"), 2));
        user.tap("OK"); // the adjust screen's help
        HorizontalMultiThumbnailNavigator navigator = adjust.binding.thumbnailNavigator;
        assertEquals(0, navigator.adapter.focusedPosition);
        user.tap(navigator.getChildAt(1).findViewById(R.id.image_view_horizontal_thumbnail));
        user.awayAndBack();
        assertEquals(1, navigator.adapter.focusedPosition);
        assertEquals(adjust.delivery.getImageDeliveries().get(1).getId(), adjust.selectedImageDelivery.getId());
        user.tap("Help"); // the toolbar's Help shows the help again, under its title
        assertTrue(UserJourney.texts().toString(), UserJourney.texts().contains("Drag the photo into place"));
    }
}
