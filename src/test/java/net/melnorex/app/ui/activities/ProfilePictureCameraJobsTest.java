package net.melnorex.app.ui.activities;

import static net.melnorex.app.ui.activities.ProfilePictureJobsTest.frameGetsTheProfilePicture;
import static net.melnorex.app.ui.activities.ProfilePictureJobsTest.photo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import net.melnorex.app.AMoreMenu;
import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Taking the profile picture with the camera, from the launch (a class of its own, as ProfilePictureJobsTest says). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePictureCameraJobsTest {
    private final FrameStandIn frame = new FrameStandIn("Kitchen", "lic-profile");

    @After
    public void stopFrame() {
        frame.stop();
    }

    /** Allowed in the system's dialog, the camera opens at once (no second tap); its photo reaches the frame. */
    @Test
    public void photoTakenRightAfterAllowingTheCameraReachesTheFrame() throws Exception {
        UserJourney user = new UserJourney();
        AMoreMenu more = ProfilePictureJobsTest.moreTab(user, frame);
        ProfilePictureJobsTest.pick(user, more, "Take a photo");
        // The request made by the menu entry; its request code must be echoed back for the app to
        // match the answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(more).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Granting in the shadow application first lets the app's later permission checks pass,
        // matching the granted result sent next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Uses the key and extras Android uses for permission answers, so the activity's
        // permission callback gets it as it would a real dialog's answer.
        shadowOf(more).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        // Read right after the grant with no further tap, which is what shows the camera opens at
        // once.
        Intent camera = shadowOf(more).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes its photo where the app asked and answers OK.
        photo(more.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(more).receiveResult(camera, Activity.RESULT_OK, null);
        frameGetsTheProfilePicture(frame);
    }
}
