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

/** A photo for a frame that is offline, then online again (issue 19). */
public class ResendJobsTest extends SendScreens {

    /** Job: sent while the frame is off, the photo is kept for it and the history shows it unsent, with Retry; once the
     *  frame is back, the automatic resend delivers it. */
    @Test
    public void photoForAnOfflineFrameShowsUnsentWithRetry() throws Exception {
        AGalleryPicker picker = guestWithFrames("Kitchen");
        FrameStandIn kitchen = frames.get(0);
        kitchen.stop();
        AAddRecipients recipients = pick(picker, 1);
        long id = recipients.delivery.getId();
        sendTo(recipients);
        user.tap("OK"); // the adjust screen's help
        user.tap("Next");
        startSendService(id);
        Notification sending = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertTrue(UserJourney.await(() -> info(id).getState() == 1)); // left for the resend
        // The send's watchdog alarm goes off: the service is gone, the delivery waits for the resend.
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        user.follow(shadowOf(sending.contentIntent).getSavedIntent());
        assertEquals(kitchen.peerId, info(id).getRemainingRecipients().get(0).getPeerId());
        assertTrue(UnsentJobsTest.shows(UnsentJobsTest.row("Kitchen"), "Retry"));
        // The frame comes back; the app's next start, a new process (its once-per-process flag unset), schedules the
        // resend (AGalleryPicker), which runs when its delay is up.
        kitchen.start();
        user.leave();
        MainApplication.initialized = false;
        user.launch();
        // WorkManager enqueues (and posts the delayed run) on its serial thread; the answer comes after that
        assertTrue(UserJourney.await(() -> !Futures.getUnchecked(WorkManager.getInstance(app).getWorkInfosForUniqueWork("AutomaticResendWorker")).isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        UserJourney.networkUp();
        assertTrue(UserJourney.awaitRunning(() -> kitchen.media.size() == 1));
    }

    /** WorkManager as androidx.startup sets it up on a device (Robolectric runs no startup provider), on the device's clock. */
    @Before
    public void workManager() {
        WorkManager.initialize(app, new Configuration.Builder().setClock(SystemClock::elapsedRealtime)
                .setDefaultProcessName(Application.getProcessName()).build());
    }
}
