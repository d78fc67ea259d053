package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import net.melnorex.app.UserJourney;
import net.melnorex.app.data.DataRepository;
import net.melnorex.app.firebase_cloud_msg.MelnorexFirebaseMessagingService;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A notice push and the app's notification settings (the history of sent photos and the frames' reactions:
 * send/UnsentJobsTest, ReactionJobsTest, ClearHistoryJobsTest, EventDeleteJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public class HistoryJobsTest {

    private final UserJourney user = new UserJourney();

    @After
    public void leave() {
        user.leave();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A notice push as Firebase hands it to the service. */
    private static RemoteMessage notice(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    /**
     * The settings' Notifications row opens the system's notification settings of the app, where the user sets the
     * News channel to this importance; the app's screen stops meanwhile and comes back after.
     */
    private void newsInSystemSettings(int importance) throws Exception {
        user.tap("Notifications");
        ActivityController<?> screen = user.screens.get(user.screens.size() - 1);
        screen.pause().stop();
        notifications().getNotificationChannel("melnorex_news_channel").setImportance(importance);
        screen.restart().resume(); // restart starts it too
        UserJourney.settle();
    }

    /** Job: a notice push shows unless the user turned the News notifications off in the system settings. */
    @Test
    public void noticeIsNotShownWhileNotificationsAreOff() throws Exception {
        ApiServerStandIn.onDefaultPort();
        user.guest("Ann");
        user.tap("More");
        user.tap("Location and settings");
        MelnorexFirebaseMessagingService service = Robolectric.buildService(MelnorexFirebaseMessagingService.class).create().get();
        String body = "Your frame can now show videos " + DataRepository.generateRandomId();

        newsInSystemSettings(NotificationManager.IMPORTANCE_NONE);
        service.onMessageReceived(notice("New frame features", body));
        assertFalse(shown(body));

        newsInSystemSettings(NotificationManager.IMPORTANCE_DEFAULT);
        service.onMessageReceived(notice("New frame features", body));
        assertTrue(shown(body));
    }

    private static boolean shown(String text) {
        return shadowOf(notifications()).getAllNotifications().stream()
                .anyMatch(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
    }
}
