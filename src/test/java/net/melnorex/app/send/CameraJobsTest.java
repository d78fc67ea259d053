package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AGalleryPicker;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import net.melnorex.app.utilities.FileHelper;
import org.robolectric.shadows.ShadowEnvironment;

/** Taking a photo or video with the camera app from the gallery. */
public class CameraJobsTest extends SendScreens {

    /** Job: the camera entry takes a photo through the FileProvider; it is scanned in. A cancelled video leaves no file. */
    @Test
    public void cameraPhotoIsScannedInAndACancelledVideoIsDeleted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // As on a device, the public DCIM folder lies in the external storage the FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(FileHelper.dcimDir.getParentFile().toPath());
        AGalleryPicker picker = (AGalleryPicker) user.guest("Ann");
        assertTrue(UserJourney.await(() -> picker.binding.galleryRecyclerView.getChildCount() > 0)); // the grid's adapter is set from the gallery's media thread
        user.tap("Camera");
        user.tap("Take a photo");
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("net.melnorex.app.provider", output.getAuthority());
        String shot = picker.cameraImagePath;
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(shot));
        assertTrue(new File(shot).length() > 0);

        user.tap("Camera");
        user.tap("Record a video");
        Intent video = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        File clip = new File(picker.cameraVideoPath);
        assertTrue(clip.createNewFile());
        shadowOf(picker).receiveResult(video, Activity.RESULT_CANCELED, null);
        assertFalse(clip.exists());
    }
}
