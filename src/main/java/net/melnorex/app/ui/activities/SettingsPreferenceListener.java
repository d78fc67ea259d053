/*
 * Applies the side effects of changed settings keys. A new user name is pushed to connected peers.
 * Changes to the two background-resend keys cancel or reschedule the tagged resend work. The two
 * opt-in keys refresh analytics and personalized messaging. Keys that match no branch are ignored.
 */
package net.melnorex.app.ui.activities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.SDGMessageHandler;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.Analytics;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.sending.RetryHelper;

public final class SettingsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ASettings settingsActivity;

    public SettingsPreferenceListener(ASettings settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    /**
     * @noinspection IfCanBeSwitch
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        int i = ASettings.defaultCode;

        if (key.equals("USERNAME")) {
            // The peer broadcast runs as a job on ThreadSafeSDGController's queue rather than
            // directly inside the preference callback; the lambda returns null because the queue
            // expects a value.
            ThreadSafeSDGController.instance.enqueue(() -> {
                // The new name reaches every connected peer in its client info.
                for (String peerId : SDGController.INSTANCE.getConnectedPeerIds()) SDGMessageHandler.instance.sendClientInfo(peerId);
                return null;
            });
        } else if (key.equals("KEY_RESEND_IN_BACKGROUND_UNMETERED_ONLY")) {
            // Re-schedule the automatic resend worker
            Context context = MainApplication.appContext;
            LogHelper.debug();
            // Cancelling by tag before scheduling means the resend is rescheduled under the
            // changed setting instead of being left with the old work.
            WorkManager.getInstance(context).cancelAllWorkByTag("AutomaticResendWorker");
            RetryHelper.scheduleResend(RetryHelper.WHEN.FUTURE);
        } else if (key.equals("RESEND_IN_BACKGROUND")) {
            // Enable or disable resending in background
            if (LocalData.getInstance().preferences.getBoolean("RESEND_IN_BACKGROUND", true)) {
                // Schedule a retry
                LogHelper.debug();
                // The stored flag defaults to true, so a missing value counts as enabled and
                // schedules a resend.
                RetryHelper.scheduleResend(RetryHelper.WHEN.FUTURE);
            } else {
                // Cancel automatic resending
                LogHelper.debug();
                Context context = MainApplication.appContext;
                LogHelper.debug();
                // Cancelling by the same tag that is used when rescheduling stops any queued
                // automatic resend.
                WorkManager.getInstance(context).cancelAllWorkByTag("AutomaticResendWorker");
            }
        } else if (key.equals("ANALYTICS_OPT_IN")) {
            // Opt in or out of analytics
            Analytics.shared.updateAnalyticsOptIn();
        } else if (key.equals("PERSONALIZED_MESSAGES_OPT_IN")) {
            // Neither opt-in update is passed the changed value.
            CustomerIOLogger.updatePersonalizedMessagesOptIn();
        }
    }
}
