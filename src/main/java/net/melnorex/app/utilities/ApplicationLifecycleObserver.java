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

import support.prefs.helpers.common.PreferenceUtils;

import core.app.base.settings.AppSettings;
import core.app.base.util.LogHelper;
import core.app.base.util.EventTracker;
import core.app.base.util.notifications.NotificationStatusTracker;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;

/**
 * Registered with the process lifecycle, so its callbacks follow the whole app rather than any
 * single activity.
 */
public class ApplicationLifecycleObserver implements LifecycleObserver {
    public final NotificationStatusTracker notificationTracker;

    public ApplicationLifecycleObserver(AppSettings settings) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.notificationTracker = new NotificationStatusTracker(settings, EventTracker.instance);
    }

    public static ApplicationLifecycleObserver instance;

    /**
     * The null check keeps a single instance, so repeated calls never add the same kind of
     * observer to the process lifecycle twice.
     */
    public static void initialize(AppSettings settings) {
        if (instance == null) {
            instance = new ApplicationLifecycleObserver(settings);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onApplicationMoveToBackground() {
        LogHelper.log("ApplicationLifecycleObs", "Application going into background");
    }

    /**
     * Runs each time the app returns to the foreground, so changes the user made in system
     * settings while the app was away are picked up here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onApplicationMoveToForeground() {
        LogHelper.log("ApplicationLifecycleObs", "Application going into foreground");
        NotificationStatusTracker statusTracker = this.notificationTracker;
        Context context = MainApplication.context;
        boolean areNotificationsOn = Build.VERSION.SDK_INT >= 26 ? ((NotificationManager) context.getSystemService("notification")).areNotificationsEnabled() : NotificationManagerCompat.from(context).areNotificationsEnabled();
        // The preference is written and an event sent only when the tracker reports that the
        // stored state should change.
        if (statusTracker.shouldUpdate(areNotificationsOn, statusTracker.settings.isAllNotificationsOn())) {
            PreferenceUtils.putBoolean(AppSettings.preferences, "ALL_NOTIFICATIONS_ENABLED", areNotificationsOn);
            statusTracker.tracker.track(statusTracker.settings.isAllNotificationsOn() ? "NOTIFICATIONS_ENABLED" : "NOTIFICATIONS_DISABLED");
        }
        // Per-channel states can only be read on Android 8.0 and above
        if (statusTracker.settings.isAllNotificationsOn() && Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("melnorex_reaction_photo_channel");
            // A channel that has not been created yet counts as off, as does importance 0
            // (IMPORTANCE_NONE, meaning blocked).
            boolean reactionsEnabled = notificationChannel != null && notificationChannel.getImportance() != 0;
            if (statusTracker.shouldUpdate(reactionsEnabled, statusTracker.settings.isReactionNotificationsOn())) {
                PreferenceUtils.putBoolean(AppSettings.preferences, "REACTIONS_NOTIFICATIONS_ENABLED", reactionsEnabled);
                statusTracker.tracker.track(statusTracker.settings.isReactionNotificationsOn() ? "REACTION_NOTIFICATIONS_ENABLED" : "REACTION_NOTIFICATIONS_DISABLED");
            }
            NotificationChannel notificationChannel2 = notificationManager.getNotificationChannel(context.getString(R.string.notification_channel_news));
            boolean newsEnabled = notificationChannel2 != null && notificationChannel2.getImportance() != 0;
            if (statusTracker.shouldUpdate(newsEnabled, statusTracker.settings.isNewsNotificationsOn())) {
                PreferenceUtils.putBoolean(AppSettings.preferences, "REACTIONS_NOTIFICATIONS_ENABLED", newsEnabled);
                statusTracker.tracker.track(statusTracker.settings.isNewsNotificationsOn() ? "NEWS_NOTIFICATIONS_ENABLED" : "NEWS_NOTIFICATIONS_DISABLED");
            }
        }
    }
}
