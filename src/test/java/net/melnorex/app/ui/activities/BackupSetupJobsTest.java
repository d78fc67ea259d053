package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertTrue;

import java.util.List;

import net.melnorex.app.UserJourney;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A frame's cloud backup set up from the app's start by a Plus subscriber (its own JVM: a fresh launch). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackupSetupJobsTest {
    /** A subscriber logs in, pairs the frame and sets up its backup from the frame's screen to the last step; returns the e-mail. */
    static String backedUp(UserJourney u, ApiServerStandIn server, FrameStandIn frame, String licence) throws Exception {
        String email = u.logIn(server, "melnorex_premium_subscription");
        u.tap("Skip");
        UserJourney.trust(licence);
        u.addFrame(frame);
        u.tap("Frames");
        u.tap(frame.name);
        u.tap("No backup");
        u.tap("Set up backup");
        assertTrue(UserJourney.texts().toString(), UserJourney.awaitRunning(() -> UserJourney.texts().contains("Backed up")));
        return email;
    }

    /**
     * The frame backs up, the setup ends on its last step, and the recovery key it shows is the frame's password;
     * the backup's screen shows what the frame uploaded, and "Back up now" uploads it again.
     */
    @Test
    public void backupIsSetUpToItsFinish() throws Exception {
        FrameStandIn frame = new FrameStandIn("Kitchen", "lic-bak");
        try {
            frame.keepPicture(1L, "Beach", "jpg", new byte[3000]);
            UserJourney u = new UserJourney();
            backedUp(u, ApiServerStandIn.onDefaultPort(), frame, "lic-bak");
            UserJourney.find("Step 3 of 3");
            FrameStandIn.BackupEntry backup = frame.backups.values().iterator().next();
            u.tap("Your recovery key");
            UserJourney.find(backup.password);
            UserJourney.screenshot("backup-recovery-key");
            u.tap("OK");
            // The backup's screen counts what the frame uploaded; backing up now uploads what it holds since.
            u.tap("Continue");
            assertTrue(UserJourney.awaitRunning(() -> UserJourney.texts().containsAll(List.of("1 photos", "3 KB"))));
            frame.keepPicture(2L, "Dunes", "jpg", new byte[4000]);
            // UserJourney stops the screen below before the next one starts, so the app remakes the frame's link then
            assertTrue(UserJourney.await(() -> ThreadSafeSDGController.instance.isPeerConnected(frame.peerId)));
            u.tap("Back up now");
            assertTrue(UserJourney.awaitRunning(() -> UserJourney.texts().containsAll(List.of("2 photos", "7 KB"))));
        } finally {
            frame.stop();
        }
    }
}
