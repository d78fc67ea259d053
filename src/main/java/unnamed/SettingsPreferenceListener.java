/*
 * Reacts to changed preference keys by pushing each new setting to the parts of the app that
 * depend on it. The key is first mapped to a small index, and a second switch then runs the
 * matching work. That work is one of: analytics and tracking for the analytics opt-in, scheduling
 * or cancelling background resend work, syncing the personalized-messages opt-in, or submitting a
 * task when the username changes. Keys not listed map to -1 and do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import com.dornetia.sdk.Dornetia;
import com.dornetia.sdk.config.options.EventTrackingBehavior;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.ASettings;
import net.melnorex.app.utilities.Analytics;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.DornetiaManager;
import net.melnorex.app.utilities.sending.RetryHelper;

public final class SettingsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // The key must be non-null, since a switch on a String dereferences it.
        final int defaultIndex = ASettings.defaultIndex;
        int n = -1;
        switch (key) {
            default:
                n = -1;
                break;
            case "USERNAME": {
                n = 4;
                break;
            }
            case "RESEND_IN_BACKGROUND": {
                n = 1;
                break;
            }
            case "PERSONALIZED_MESSAGES_OPT_IN": {
                n = 2;
                break;
            }
            case "KEY_RESEND_IN_BACKGROUND_UNMETERED_ONLY": {
                n = 3;
                break;
            }
            case "ANALYTICS_OPT_IN": {
                n = 0;
                break;
            }
        }
        // Both resend branches schedule with the FUTURE timing.
        final RetryHelper.WHEN when = RetryHelper.WHEN.FUTURE;
        switch (n) {
            case 0:
                Analytics.Companion.getInstance().updateReportingEnabled();
                // Dornetia tracking follows the analytics opt-in: ALL when opted in, NONE
                // otherwise.
                Dornetia.Companion
                        .getInstance()
                        .setEventTrackingBehavior(
                                LocalData.Companion.getInstance().isAnalyticsOptIn() ?
                                        EventTrackingBehavior.ALL : EventTrackingBehavior.NONE);
                return;
            case 1: {
                // The stored value is read with a default of true, so a missing entry counts as
                // enabled and schedules resending.
                if (LocalData.getInstance().preferences.getBoolean("RESEND_IN_BACKGROUND", true)) {
                    LogHelper.getAbstractLogger();
                    RetryHelper.scheduleResend(when);
                    return;
                }
                LogHelper.getAbstractLogger();
                final Context context = MainApplication.appContext;
                LogHelper.getAbstractLogger();
                // Turning resend off removes every WorkManager job that carries the
                // AutomaticResendWorker tag.
                WorkManager.getInstance(context).cancelAllWorkByTag("AutomaticResendWorker");
                return;
            }
            case 2:
                // Both opt-in consumers are updated, in this order.
                CustomerIOLogger.updatePersonalizedMessagesOptIn();
                DornetiaManager.syncPersonalizedMessagesOptIn();
                return;
            case 3: {
                final Context context = MainApplication.appContext;
                LogHelper.getAbstractLogger();
                // Cancelling before scheduling means work queued under the old unmetered setting
                // does not stay alongside the new schedule.
                WorkManager.getInstance(context).cancelAllWorkByTag("AutomaticResendWorker");
                RetryHelper.scheduleResend(when);
                return;
            }
            case 4: {
                // The username change is handed to the shared controller as a TaskRunnable with
                // tag 29.
                ThreadSafeSDGController.instance.submit(new TaskRunnable((byte) 29));
                return;
            }
            default:
                return;
        }
    }
}
