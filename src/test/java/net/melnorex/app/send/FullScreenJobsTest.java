package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AFullScreenImagePicker;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.ui.views.FullscreenVideoView;
import net.melnorex.app.utilities.media.LocalVideo;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Viewing picked media full screen; native graphics draw the screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenJobsTest extends SendScreens {

    /**
     * Job: a focused video, then the focused photo, open full screen among the folder's media (a video, three photos);
     * the video, tapped, plays to its end and shows its seek bar again; the photo's button goes on to the recipients.
     */
    @Test
    public void focusedPhotoOpensFullScreenAndGoesOnToTheRecipients() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_1.mp4");
        Files.copy(new File("src/test/media/clip20.mp4").toPath(), clip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        MediaRows.rows.add(new Object[]{clip.getPath(), 3, 20000L, 2000L, 32, 32}); // listed after the photos
        AGalleryPicker picker = (AGalleryPicker) user.guest("Ann");
        assertTrue(UserJourney.await(() -> picker.binding.galleryRecyclerView.getChildCount() > 4)); // listed on the gallery's media thread
        user.tap(picker.binding.galleryRecyclerView.getChildAt(4).findViewById(R.id.thumbnail));
        AFullScreenImagePicker video = (AFullScreenImagePicker) user.tap(picker.binding.mediaDisplayView);
        waitIdle();
        assertTrue(video.media.get(video.pager.getCurrentItem()) instanceof LocalVideo);
        View page = video.pager.findViewWithTag(video.media.get(video.pager.getCurrentItem()));
        assertTrue(page.findViewById(R.id.imageView).isShown());
        // The page's thumbnail views, under the video's surface and over it, span the page, and their loads end rather
        // than wait for a size. Robolectric decodes no video frame (its MediaMetadataRetriever has none), so here the
        // loads end without a picture.
        for (int id : new int[]{R.id.imageView, R.id.image_thumbnail}) {
            ImageView thumbnail = page.findViewById(id);
            assertEquals(video.pager.getWidth(), thumbnail.getWidth());
            assertTrue(UserJourney.await(() -> new DrawableImageViewTarget(thumbnail).getRequest() != null
                    && !new DrawableImageViewTarget(thumbnail).getRequest().isRunning()));
        }
        UserJourney.screenshot("fullscreen-video");
        // Tapped, the video plays to its end, then stands at its start with its seek bar shown to seek in it.
        FullscreenVideoView player = page.findViewById(R.id.fullscreen_video_view);
        user.tap(player.thumbnailView);
        assertTrue(UserJourney.await(() -> { idle(); return !player.player.getPlayWhenReady(); }));
        assertTrue(player.seekBar.isShown());
        user.back();
        user.tap("Select");
        user.tap(picker.binding.galleryRecyclerView.getChildAt(2).findViewById(R.id.selection_indicator));
        AFullScreenImagePicker viewer = (AFullScreenImagePicker) user.tap(picker.binding.mediaDisplayView);
        waitIdle();
        assertEquals(4, viewer.pager.getAdapter().getCount());
        assertEquals(GallerySelectionManager.getInstance().focusedMedia, viewer.media.get(viewer.pager.getCurrentItem()));
        AAddRecipients recipients = (AAddRecipients) user.tap(viewer.binding.fab);
        waitIdle();
        assertEquals(1, recipients.delivery.getImageDeliveries().size());
    }
}
