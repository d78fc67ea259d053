/*
 * Reacts only to the notification-dismissed broadcast action by logging it and sending a
 * REACTION_NOTIFICATION_DISMISSED analytics event, ignoring other actions.
 */
package net.melnorex.app.utilities.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.LogHelper;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a null action fails the check instead of throwing.
        if ("net.melnorex.app.NOTIFICATION_DISMISSED".equals(intent.getAction())) {
            LogHelper.log("Handling react notification dismissed");
            AnalyticsEvents analyticsEvents = new AnalyticsEvents("REACTION_NOTIFICATION_DISMISSED");
            analyticsEvents.send();
        }
    }
}
