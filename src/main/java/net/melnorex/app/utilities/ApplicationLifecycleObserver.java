/*
 * Keeps stored notification preferences in step with the system's settings each time the app
 * process comes to the foreground, and sends an analytics event whenever a stored value changes. A
 * single instance is created through initialize, which registers it with the process-wide
 * lifecycle. On start, the app-wide notification switch is checked first. The reaction and news
 * channels are checked only when that switch is on and the device runs API 26 or above.
 */
package net.melnorex.app.utilities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import android.content.SharedPreferences;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;

public class ApplicationLifecycleObserver implements LifecycleObserver {
    public final LocalData settings;

    public ApplicationLifecycleObserver(LocalData settings) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.settings = settings;
    }

    public static ApplicationLifecycleObserver instance;

    /**
     * Only the first call creates the observer; later calls keep that instance and ignore their
     * settings argument.
     */
    public static void initialize(LocalData settings) {
        if (instance == null) {
            instance = new ApplicationLifecycleObserver(settings);
        }
    }

    /**
     * Going to the background only logs; all syncing happens on start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onApplicationMoveToBackground() {
        LogHelper.log("ApplicationLifecycleObs", "Application going into background");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onApplicationMoveToForeground() {
        LogHelper.log("ApplicationLifecycleObs", "Application going into foreground");
        SharedPreferences preferences = this.settings.preferences;
        Context context = MainApplication.context;
        // Below API 26 the compat helper answers instead of the platform manager.
        boolean areNotificationsOn = Build.VERSION.SDK_INT >= 26 ? ((NotificationManager) context.getSystemService("notification")).areNotificationsEnabled() : NotificationManagerCompat.from(context).areNotificationsEnabled();
        // The stored default is false, so on the first start with notifications allowed the values
        // differ and NOTIFICATIONS_ENABLED is recorded and sent.
        if (areNotificationsOn != preferences.getBoolean("ALL_NOTIFICATIONS_ENABLED", false)) {
            preferences.edit().putBoolean("ALL_NOTIFICATIONS_ENABLED", areNotificationsOn).apply();
            // Reading back after apply() sees the new value, because apply() updates the in-memory
            // preferences at once.
            new AnalyticsEvents(preferences.getBoolean("ALL_NOTIFICATIONS_ENABLED", false) ? "NOTIFICATIONS_ENABLED" : "NOTIFICATIONS_DISABLED").send();
        }
        // Per-channel states can only be read on Android 8.0 and above
        if (preferences.getBoolean("ALL_NOTIFICATIONS_ENABLED", false) && Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("melnorex_reaction_photo_channel");
            // A channel that does not exist, or whose importance is 0, counts as disabled.
            boolean reactionsEnabled = notificationChannel != null && notificationChannel.getImportance() != 0;
            // The default here is true, so a channel found disabled on the first check sends a
            // disabled event.
            if (reactionsEnabled != preferences.getBoolean("REACTIONS_NOTIFICATIONS_ENABLED", true)) {
                preferences.edit().putBoolean("REACTIONS_NOTIFICATIONS_ENABLED", reactionsEnabled).apply();
                new AnalyticsEvents(preferences.getBoolean("REACTIONS_NOTIFICATIONS_ENABLED", true) ? "REACTION_NOTIFICATIONS_ENABLED" : "REACTION_NOTIFICATIONS_DISABLED").send();
            }
            NotificationChannel notificationChannel2 = notificationManager.getNotificationChannel(context.getString(R.string.notification_channel_news));
            boolean newsEnabled = notificationChannel2 != null && notificationChannel2.getImportance() != 0;
            if (newsEnabled != preferences.getBoolean("NOTIFICATIONS_ENABLED", true)) {
                preferences.edit().putBoolean("NOTIFICATIONS_ENABLED", newsEnabled).apply();
                new AnalyticsEvents(preferences.getBoolean("NOTIFICATIONS_ENABLED", true) ? "NEWS_NOTIFICATIONS_ENABLED" : "NEWS_NOTIFICATIONS_DISABLED").send();
            }
        }
    }
}
