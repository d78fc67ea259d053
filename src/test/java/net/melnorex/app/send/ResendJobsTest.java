package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.framestub.FrameStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

/** A photo for a frame that is offline (issue 19). */
public class ResendJobsTest extends SendScreens {

    /** Job: sent while the frame is off, the photo is kept for it and the history shows it unsent, with Retry. */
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
        assertEquals(View.VISIBLE, UserJourney.find("Kitchen").getRootView().findViewById(R.id.history_retry_button).getVisibility());
    }
}
