package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.melnorex.app.AMoreMenu;
import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBMediaTransfer;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The profile picture menu of the more tab's header, from the launch: a photo from the gallery reaches the frame. One job
 * per class, as the app's state lives on from its launch (the camera and removal jobs have their own).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePictureJobsTest {
    private final FrameStandIn frame = new FrameStandIn("Kitchen", "lic-profile");

    @After
    public void stopFrame() {
        frame.stop();
    }

    /** From the launch, a guest pairs the frame (its licence trusted by the test's own call) and opens the more tab. */
    static AMoreMenu moreTab(UserJourney user, FrameStandIn frame) throws Exception {
        workManager();
        ApiServerStandIn.onDefaultPort();
        user.guest("Ann");
        UserJourney.trust("lic-profile");
        user.addFrame(frame);
        return (AMoreMenu) user.tap("More");
    }

    /** WorkManager as androidx.startup sets it up on a device (Robolectric runs no startup provider). */
    private static void workManager() {
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder()
                .setDefaultProcessName(Application.getProcessName()).build());
    }

    /** Taps the header's picture, then the entry of the menu it shows. */
    static void pick(UserJourney user, AMoreMenu more, String entry) throws Exception {
        user.tap(more.binding.settingsProfileHeader.avatarView);
        user.tap(entry);
    }

    /** The gallery's answer: the photo the user picked there. */
    static void choose(AMoreMenu more, File photo) {
        Intent gallery = shadowOf(more).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(more).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** A photo as the camera or the gallery leaves it. */
    static void photo(OutputStream out) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    static File photoFile(AMoreMenu more) throws IOException {
        File file = new File(more.getCacheDir(), "chosen.png");
        photo(new FileOutputStream(file));
        return file;
    }

    /** The device's network comes up (Robolectric reports none itself): the resend the app scheduled runs and the frame holds the profile picture. */
    static void frameGetsTheProfilePicture(FrameStandIn frame) throws InterruptedException {
        UserJourney.networkUp();
        assertTrue("frame holds " + frame.media.size(), UserJourney.await(() -> frame.media.values().stream().anyMatch(stored ->
                stored.media.getType() == PBMediaTransfer.Media.Type.PROFILE_PICTURE && stored.data.size() == stored.media.getSize())));
    }

    @Test
    public void photoChosenInTheGalleryReachesTheFrame() throws Exception {
        UserJourney user = new UserJourney();
        AMoreMenu more = moreTab(user, frame);
        pick(user, more, "Choose a photo");
        choose(more, photoFile(more));
        frameGetsTheProfilePicture(frame);
    }
}
