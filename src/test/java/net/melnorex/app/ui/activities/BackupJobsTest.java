package net.melnorex.app.ui.activities;

import static net.melnorex.app.ui.activities.BackupSetupJobsTest.backedUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateUtils;

import java.time.Duration;
import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The plan's backup limit, from the app's start (its own JVM: a fresh launch). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BackupJobsTest {

    /**
     * With one backup allowed and used, a second frame's setup stops with the limit dialog; its list shows the backup
     * held, which is deleted from its screen.
     */
    @Test
    public void backupLimitReachedStopsTheSetupAndTheBackupIsDeletedFromTheList() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.onDefaultPort();
        FrameStandIn kitchen = new FrameStandIn("Kitchen", "lic-bak");
        FrameStandIn hall = new FrameStandIn("Hall", "lic-bak");
        try {
            server.maxBackupsAllowed = 1;
            long start = System.currentTimeMillis();
            UserJourney u = new UserJourney();
            String email = backedUp(u, server, kitchen, "lic-bak");
            u.back(); // the frame's screen
            u.back(); // the frames
            u.addFrame(hall);
            u.tap("Hall");
            u.tap("No backup");
            u.tap("Set up backup");
            assertTrue(UserJourney.texts().toString(), UserJourney.awaitRunning(() -> UserJourney.texts().contains("Backup limit reached")));
            u.tap("More info");
            UserJourney.find("1 of 1 backups used");
            // the subscription logIn gave runs a month from its start, the server's grace period on
            UserJourney.find("Deleted on " + DateUtils.formatDateTime(u.current(), start + Duration.ofDays(30).plusSeconds(600).toMillis(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
            u.tap("Kitchen");
            shadowOf(u.current()).clickMenuItem(R.id.delete);
            UserJourney.settle();
            u.tap("Delete");
            UserJourney.find("This cannot be undone. Continue?");
            u.tap("OK");
            assertTrue(UserJourney.await(() -> server.backupIds(email).isEmpty()));
            assertEquals(List.of(), server.backupIds(email));
        } finally {
            kitchen.stop();
            hall.stop();
        }
    }
}
