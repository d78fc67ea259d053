/*
 * Runs as a one-argument function that takes a callback. It wraps the notification handler's data
 * in a LiveNotificationHandler and passes it the service, tag, channel, request code, icon, title,
 * manager and callback. Any Throwable is caught and logged with the data's cioInstanceId, and for
 * "end" events the notification under that id is cancelled.
 */
package unnamed

import android.app.NotificationManager
import io.customer.messagingpush.CustomerIOFirebaseMessagingService
import io.customer.messagingpush.CustomerIOPushNotificationHandler
import io.customer.messagingpush.LiveNotificationHandler
import io.customer.sdk.core.di.SDKComponent

class LiveNotificationTask(val notificationHandler: CustomerIOPushNotificationHandler,
    val messagingService: CustomerIOFirebaseMessagingService,
    val tag: String,
    val channelId: String,
    val requestCode: Int,
    val iconResId: Int?,
    val title: String,
    val notificationManager: NotificationManager) :
    Function1<Function0<Unit>, Unit> {
    override fun invoke(function: Function0<Unit>) {
        val data = notificationHandler.a()
        val handler = LiveNotificationHandler(data)
        try {
            handler.b(messagingService,
                tag,
                channelId,
                requestCode,
                iconResId,
                title,
                notificationManager,
                function)
        } catch (err: Throwable) {
            // This is read only after a failure; when the id is missing it is null and appears as
            // "null" in the log message.
            val uuid = data.getString("cioInstanceId")
            (SDKComponent.c.e()).a("Failed to render live notification '$uuid': ${err.message}")
            // Only cancel on error for "end" events.
            if (data.getString("event") == "end") {
                if (uuid != null) {
                    LiveNotificationHandler.b
                    // The id is the tag, and its hashCode masked to a non-negative value is the
                    // numeric id; for example, a hashCode of -5 becomes 2147483643.
                    notificationManager.cancel(uuid, uuid.hashCode() and 0x7fffffff)
                }
            }
        }
    }
}
