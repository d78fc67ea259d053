package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import net.melnorex.app.AMoreMenu;
import net.melnorex.app.UserJourney;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.utilities.ProfilePictureHelper;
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
 * The profile picture menu of the more tab's header, from the launch: a file from the gallery that is no image is refused,
 * a photo from the gallery reaches the frame. One job per class, as the app's state lives on from its launch (the camera
 * and removal jobs have their own).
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

    /**
     * A file picked in the gallery that is no image is refused: the header keeps its picture, nothing is kept and the
     * frame gets nothing of it; the photo picked next reaches the frame, alone.
     */
    @Test
    public void photoChosenInTheGalleryReachesTheFrame() throws Exception {
        UserJourney user = new UserJourney();
        AMoreMenu more = moreTab(user, frame);
        Drawable shown = more.binding.settingsProfileHeader.avatarView.getDrawable();
        pick(user, more, "Choose a photo");
        File notAPhoto = new File(more.getCacheDir(), "notes.jpg");
        Files.writeString(notAPhoto.toPath(), "not a picture");
        choose(more, notAPhoto);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("persist_profile_picture_thread".equals(thread.getName())) thread.join(20000);
        }
        UserJourney.settle();
        assertNotNull(shown);
        assertSame(shown, more.binding.settingsProfileHeader.avatarView.getDrawable());
        assertFalse(LocalData.getInstance().preferences.contains("PROFILE_PICTURE_ID"));
        assertFalse(ProfilePictureHelper.getProfilePictureFile().exists());
        pick(user, more, "Choose a photo");
        choose(more, photoFile(more));
        frameGetsTheProfilePicture(frame);
        assertEquals(1, frame.media.values().stream().filter(stored -> stored.media.getType() == PBMediaTransfer.Media.Type.PROFILE_PICTURE).count());
    }
}
