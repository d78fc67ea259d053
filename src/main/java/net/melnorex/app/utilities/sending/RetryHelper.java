package net.melnorex.app.utilities.sending;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.concurrent.TimeUnit;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.utilities.LogHelper;

public class RetryHelper {
    /**
     * Schedules an auto retry job
     * Whether a job is actually scheduled depends on preferences
     * @param when when to schedule it
     *             - now?
     *             - or in the future
     */
    public static void scheduleResend(WHEN when) {
        Context context = MainApplication.appContext;

        // log
        when.toString();
        LogHelper.isLoggingEnabled();

        // get access to the database
        Realm realm = RealmHelper.getInstance().openRealm();

        // define constraints for this work
        final Constraints.Builder constraintBuilder = new Constraints.Builder();
        // Falls back to any connected network when the preference is unset.
        if (LocalData.getInstance().preferences.getBoolean("KEY_RESEND_IN_BACKGROUND_UNMETERED_ONLY", false))
            constraintBuilder.setRequiredNetworkType(NetworkType.UNMETERED);
        else
            constraintBuilder.setRequiredNetworkType(NetworkType.CONNECTED);

        // schedule the retry job
        // create an instance and enqueue it
        OneTimeWorkRequest automaticResendWorker;
        // The first else below pairs with the preference check (background resend off, nothing
        // scheduled). The second pairs with when == FUTURE, so NOW schedules without checking that
        // preference or any delivery.
        if (when == WHEN.FUTURE) if (LocalData.getInstance().preferences.getBoolean("RESEND_IN_BACKGROUND", true)) {
            // get the next time when the retry mechanism should run
            // Check in which delay interval the next resend job should run
            Realm realm1 = RealmHelper.getInstance().openRealm();
            RealmQuery<DeliveryInfo> deliveryInfoRealmQuery = realm1.where(DeliveryInfo.class);
            deliveryInfoRealmQuery.in("state", new Integer[]{1, 2});
            deliveryInfoRealmQuery.isNotEmpty("remainingRecipients");
            deliveryInfoRealmQuery.and();
            deliveryInfoRealmQuery.sort("backOffCount", Sort.ASCENDING);
            DeliveryInfo smallestBackOffCount = deliveryInfoRealmQuery.findFirst();
            // -1 marks no matching DeliveryInfo. A stored negative backOffCount is treated the
            // same way, and nothing is scheduled.
            final int delayedMultiplier = (smallestBackOffCount != null) ? smallestBackOffCount.getBackOffCount() : -1;
            RealmHelper.getInstance().closeRealm(realm1);
            if (delayedMultiplier >= 0) {
                // Delay = 2 h × max(1, backOffCount): 0 or 1 give 7,200,000 ms, and 3 gives
                // 21,600,000 ms (6 h).
                final long exponentialBackoffMs = (1000L * 60 * 60 * 2) * Math.max(1, delayedMultiplier);// 2 hours
                String.format("Scheduling job to run in [%d ms]", exponentialBackoffMs);
                LogHelper.isLoggingEnabled();
                automaticResendWorker = new OneTimeWorkRequest.Builder(AutomaticResendWorker.class)
                        .addTag("AutomaticResendWorker")
                        .setInputData(new Data.Builder().putString("SENDING_SOURCE", "BACKGROUND_RETRY").build())
                        .setConstraints(constraintBuilder.build())
                        .setInitialDelay(exponentialBackoffMs, TimeUnit.MILLISECONDS)
                        .build();
            } else {
                LogHelper.isLoggingEnabled();
                // Every exit must close realm; both early returns do it themselves.
                RealmHelper.getInstance().closeRealm(realm);
                return;
            }
        } else {
            LogHelper.isLoggingEnabled();
            RealmHelper.getInstance().closeRealm(realm);
            return;
        } else {
            LogHelper.isLoggingEnabled();
            // No initial delay, so it runs as soon as the network constraint is met. Enqueued with
            // REPLACE, it also replaces a pending FUTURE run.
            automaticResendWorker = new OneTimeWorkRequest.Builder(AutomaticResendWorker.class)
                    .addTag("AutomaticResendWorker")
                    .setInputData(new Data.Builder().putString("SENDING_SOURCE", "RETRY_ON_APP_START").build())
                    .setConstraints(constraintBuilder.build())
                    .build();
        }

        // replace the old job (no duplicates)
        WorkManager.getInstance(context).enqueueUniqueWork("AutomaticResendWorker", ExistingWorkPolicy.REPLACE, automaticResendWorker);

        // release thread
        RealmHelper.getInstance().closeRealm(realm);
    }

    /**
     * Represents the moment of a scheduled resend
     */
    public enum WHEN {
        /**
         * In no time
         */
        NOW,
        /**
         * Somewhere in the future
         */
        FUTURE
    }
}
