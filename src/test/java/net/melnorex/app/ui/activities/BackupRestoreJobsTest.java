package net.melnorex.app.ui.activities;

import static net.melnorex.app.sdg.FramePairingTest.isStored;
import static net.melnorex.app.ui.activities.BackupSetupJobsTest.backedUp;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A backup restored onto a new frame from the app's start (its own JVM: a fresh launch). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackupRestoreJobsTest {
    /** From the backup's screen: the recovery key given, then the new frame's pairing code; returns once the frame answered. */
    private static void restore(UserJourney u, FrameStandIn frame, String key) throws Exception {
        int answers = frame.restoreStates.size();
        u.tap("Restore");
        u.type("Your recovery key", key);
        u.tap("Continue");
        u.type("Pairing code", frame.showPairingCode(60));
        u.tap("Continue");
        assertTrue(UserJourney.awaitRunning(() -> frame.restoreStates.size() > answers));
    }

    /** The old frame is removed (the dialog names its place); its backup goes onto a new frame: a wrong key fails, the right one restores it. */
    @Test
    public void backupIsRestoredOntoANewFrameWithItsRecoveryKey() throws Exception {
        FrameStandIn old = new FrameStandIn("Kitchen", "lic-bak");
        FrameStandIn fresh = new FrameStandIn("Hall", "lic-bak");
        old.place = "Pantry";
        try {
            UserJourney u = new UserJourney();
            backedUp(u, ApiServerStandIn.onDefaultPort(), old, "lic-bak");
            String key = old.backups.values().iterator().next().password;
            u.tap("Continue"); // the backup's screen
            u.back(); // the frame's screen
            shadowOf(u.current()).clickMenuItem(R.id.delete_menu_item);
            UserJourney.settle();
            UserJourney.find("Remove Pantry from your frames?"); // the frame's place, as its screen shows it
            u.tap("Remove");
            u.tap("More");
            u.tap("Account and password");
            u.tap("Frame backups");
            // the frame is removed on the SDG thread; the backup's screen reads it once, for its Restore button
            assertTrue(UserJourney.await(() -> !isStored(old.peerId)));
            u.tap("Kitchen");

            restore(u, fresh, "not-the-key");
            assertTrue(UserJourney.awaitRunning(() -> UserJourney.texts().contains("The backup could not be restored.")));
            u.tap("Close");
            restore(u, fresh, key);
            assertTrue(UserJourney.awaitRunning(() -> UserJourney.texts().contains("The backup was restored onto the frame.")));
            UserJourney.screenshot("backup-restored");
        } finally {
            old.stop();
            fresh.stop();
        }
    }
}
