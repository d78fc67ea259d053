/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onMessageReceived Base64-decodes
 * messages whose data type is encrypted_message and passes them to SDGMessageHandler, but only for
 * senders found in the local friend store. Other messages get a notification built from the
 * message's notification part. onNewToken stores the new token in LocalData under FCM_TOKEN and
 * then asks PushApiInteractor to subscribe.
 */
package net.melnorex.app.firebase_cloud_msg;

import android.util.Base64;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

import java.util.Arrays;
import java.util.HashMap;

import net.melnorex.app.R;
import net.melnorex.app.api.PushApiInteractor;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.sdg.SDGMessageHandler;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.notifications.NotificationIconTask;

public class MelnorexFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Taken from the LocalData singleton once, at construction.
     */
    public final LocalData localData;

    public MelnorexFirebaseMessagingService() {
        localData = LocalData.getInstance();
    }

    @Override
    public final void onMessageReceived(RemoteMessage msg) {
        LogHelper.isLoggingEnabled();
        // Copies the message data into a mutable HashMap. This map is also what
        // isMessageFromUnknownSender and the analytics calls receive.
        HashMap<String, String> data = new HashMap<>(msg.getData());

        // Encrypted messages always return from this branch, so they never reach the notification
        // code. That holds whether they are handled, dropped, or ignored while the service is
        // stopped.
        if (data.get("type") != null && data.get("type").equals("encrypted_message")) {
            // When NoBackupData reports the service as stopped, the encrypted message is dropped
            // without logging.
            if (!NoBackupData.getInstance().isServiceStopped()) {
                if (isMessageFromUnknownSender(data)) {
                    LogHelper.logWarning("MelnorexFirebaseMessaging", "Received message from unknown sender: " + data.get("sender"));
                    return;
                }

                String senderId = data.get("sender");
                byte[] message = Base64.decode(data.get("message"), Base64.DEFAULT);

                // The handler's boolean result only decides whether a warning is logged. A false
                // result is not retried.
                boolean handledSuccessfully = SDGMessageHandler.getInstance().handleMessage(message, senderId, SDGMessageHandler.MESSAGE_SOURCE.PUSH);

                if (!handledSuccessfully) {
                    LogHelper.logWarning("MelnorexFirebaseMessaging", "Unable to handle encrypted message received over FCM. Thrown away. Sent by peerId [" + senderId + "] message was [" + Arrays.toString(message) + "]");
                }
            }

            return;
        }

        RemoteMessage.Notification notification = msg.getNotification();

        if (notification != null) {
            String message = notification.getBody();
            String title = notification.getTitle();

            // A notification with no body is logged to analytics under the label CustomerIO and is
            // not displayed.
            if (message == null) {
                AnalyticsEvents.logFirebasePush("CustomerIO", title, data);
                return;
            }

            AnalyticsEvents.logFirebasePush(message, title, data);

            // The enabled setting is skipped when the body equals melnorex_reaction_photo_channel,
            // ignoring case. Any other body is shown only if NOTIFICATIONS_ENABLED, which defaults
            // to true, is set.
            if (!"melnorex_reaction_photo_channel".equalsIgnoreCase(message)) {
                if (!LocalData.getInstance().preferences.getBoolean("NOTIFICATIONS_ENABLED", true)) {
                    LogHelper.logWarning("MelnorexFirebaseMessaging", "FCM Notification not shown. Notifications disabled");
                    return;
                }
            }
            // Shown on the news channel, without a picture.
            new NotificationIconTask(new NotificationCompat.Builder(this, getString(R.string.notification_channel_news)).setSmallIcon(R.drawable.ic_notification).setContentTitle(title).setContentText(message).setAutoCancel(true), null).run();
        }
    }

    @Override
    public final void onNewToken(String token) {
        LogHelper.isLoggingEnabled();
        localData.putString("FCM_TOKEN", token);
        PushApiInteractor.getInstance().subscribeToPush();
    }

    /**
     * Opens a Realm for the one lookup and closes it before returning. A sender with no matching
     * friend counts as unknown.
     */
    private boolean isMessageFromUnknownSender(HashMap<String, String> data) {
        Realm realm = RealmHelper.getInstance().openRealm();
        boolean unknown = FriendRepository.getFriendByPeerId(realm, data.get("sender")) == null;
        RealmHelper.getInstance().closeRealm(realm);
        return unknown;
    }
}
