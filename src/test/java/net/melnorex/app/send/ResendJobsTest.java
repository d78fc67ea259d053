package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;

import net.melnorex.app.MainApplication;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.framestub.FrameStandIn;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.google.common.util.concurrent.Futures;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

/** A photo for a frame that is offline, then online again. */
public class ResendJobsTest extends SendScreens {

    /** Job: sent while the hall frame is off, the kitchen frame gets the photo, which is kept for the hall and shown
     *  unsent to it, with Retry; once the hall is back, the automatic resend on the next start delivers it there. */
    @Test
    public void photoForAnOfflineFrameShowsUnsentWithRetry() throws Exception {
        AGalleryPicker picker = guestWithFrames("Kitchen", "Hall");
        FrameStandIn kitchen = frames.get(0), hall = frames.get(1);
        hall.stop();
        AAddRecipients recipients = pick(picker, 1);
        long id = recipients.delivery.getId();
        sendTo(recipients);
        user.tap("OK"); // the adjust screen's help
        user.tap("Next");
        startSendService(id);
        Notification sending = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertTrue(UserJourney.await(() -> kitchen.media.size() == 1 && info(id).getState() == 1)); // left for the resend
        // The send's watchdog alarm goes off: the service is gone, the delivery waits for the resend.
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        user.follow(shadowOf(sending.contentIntent).getSavedIntent());
        assertEquals(hall.peerId, info(id).getRemainingRecipients().get(0).getPeerId());
        assertTrue(UnsentJobsTest.shows(UnsentJobsTest.row("Hall"), "Retry"));
        // The frame comes back; the app's next start, a new process (its once-per-process flag unset), schedules the
        // resend (AGalleryPicker), which runs when its delay is up.
        hall.start();
        user.leave();
        MainApplication.initialized = false;
        user.launch();
        // WorkManager enqueues (and posts the delayed run) on its serial thread; the answer comes after that
        assertTrue(UserJourney.await(() -> !Futures.getUnchecked(WorkManager.getInstance(app).getWorkInfosForUniqueWork("AutomaticResendWorker")).isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        UserJourney.networkUp();
        assertTrue(UserJourney.awaitRunning(() -> hall.media.size() == 1));
        assertEquals(1, kitchen.media.size());
    }

    /** WorkManager as androidx.startup sets it up on a device (Robolectric runs no startup provider), on the device's clock. */
    @Before
    public void workManager() {
        WorkManager.initialize(app, new Configuration.Builder().setClock(SystemClock::elapsedRealtime)
                .setDefaultProcessName(Application.getProcessName()).build());
    }
}
