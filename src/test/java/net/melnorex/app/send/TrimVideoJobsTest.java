package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.ATrimVideo;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Trimming a video to send it; native graphics measure the time labels as a device does. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrimVideoJobsTest extends SendScreens {

    /** Job and limit: a 20 s video of an unpaid user, chosen for a frame, is trimmed to its first 15 s, muted and sent. */
    @Test
    public void videoOverFifteenSecondsIsTrimmedToTheLimit() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_1.mp4");
        // A 20 s H.264 clip (32x32, 1 frame/s) with a silent AAC track, kept out of the filtered test resources.
        Files.copy(new File("src/test/media/clip20.mp4").toPath(), clip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        MediaRows.rows.clear();
        MediaRows.rows.add(new Object[]{clip.getPath(), 3, 20000L, 2000L, 32, 32});
        AGalleryPicker picker = guestWithFrames("Kitchen");
        user.tap(picker.binding.galleryRecyclerView.getChildAt(1).findViewById(R.id.thumbnail));
        AAddRecipients recipients = (AAddRecipients) user.tap(picker.binding.floatingActionButton);
        long id = recipients.delivery.getId();
        ATrimVideo trim = (ATrimVideo) sendTo(recipients);
        trim.binding.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 320);
        for (int i = 0; i < 10 && !trim.isPlayerPrepared; i++) waitIdle();
        assertEquals(20000, trim.binding.videoTrimmer.getVideoDuration());
        assertTrue("the end label lies right of the start label", UserJourney.await(() -> !trim.binding.startTimeLabel.isLayoutRequested()
                && trim.binding.endTimeLabel.getX() >= trim.binding.startTimeLabel.getX() + trim.binding.startTimeLabel.getWidth()));
        user.tap("Sound on");
        UserJourney.screenshot("trim-video-muted");
        VideoDelivery video = delivery(id).getVideoDeliveries().get(0);
        assertEquals(15000, video.getToTimeMs() - video.getFromTimeMs());
        assertTrue("the video is sent muted", UserJourney.texts().contains("Muted") && video.isMuted());
        user.tap("Send");
        assertEquals("the app sends the trimmed video", id, sendService().getLongExtra("DELIVERY_ID", -1));
    }
}
