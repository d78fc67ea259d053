package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.data.FrameMediaRepository;
import net.melnorex.app.data.model.MediaDeliveryInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FramePhotosJobTest extends FrameJourney {

    /** Job: with Plus, the photos on the frame open in its gallery; one opens full screen and is forwarded. */
    @Test
    public void browseFramePhotosAndForwardOne() throws Exception {
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        frame.keepPicture(41L, "Beach", "png", picture.toByteArray());
        paired("melnorex_plus_subscription");
        user.tap("Share");
        user.tap("Kitchen");
        user.tap("Photos on this frame");
        // The frame's list comes in real time; the app's wait for it runs on the main looper's clock.
        UserJourney.awaitRunning(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AFrameMediaGallery gallery = (AFrameMediaGallery) user.awaitScreen(AFrameMediaGallery.class);
        assertEquals(gallery.getString(R.string.frame_label_photos_title, 1), gallery.binding.photosTitle.getText().toString());
        // The frame's photo arrives in the gallery (the frame answers in real time); the user opens it and forwards it.
        assertTrue(UserJourney.awaitRunning(() -> FrameMediaRepository.getCachedMediaFile(41L) != null));
        // The user touches the cell once the screen has settled (its list laid out under the header).
        UserJourney.settle();
        assertTrue("the photo's cell shows", gallery.binding.recyclerView.getChildAt(0).getHeight() > 0);
        user.tap(gallery.binding.recyclerView.getChildAt(0));
        UserJourney.find("Beach");
        AAddRecipients recipients = (AAddRecipients) user.tap("Forward");
        MediaDeliveryInfo forwarded = recipients.delivery.getImageDeliveries().get(0).getMediaDeliveryInfo();
        assertEquals(FrameMediaRepository.getCachedMediaFile(41L).getPath(), forwarded.getMediaPath());
        assertEquals("Beach", forwarded.getComment());
    }
}
