package net.melnorex.app.utilities;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.sdg.ThreadSafeSDGController;

/**
 * Stage 0 fetches the peer ID and posts the next stage to the main looper. Every other stage
 * reports the stored ID.
 */
public final class AnalyticsStartupTask implements Runnable {
    public final int stage;
    public final Analytics analytics;

    public AnalyticsStartupTask(Analytics analytics, int stage) {
        this.stage = stage;
        this.analytics = analytics;
    }

    @Override
    public final void run() {
        switch (stage) {

            // When no ID is returned, stage 1 is never posted, but DEVICE_ID is still sent.
            case 0:
                // getting the userID from the ThreadSafeSDGController
                // Continue on the main thread only once a peer ID exists
                if ((analytics.analyticsUserId = ThreadSafeSDGController.instance.callForString()) != null) new Handler(Looper.getMainLooper()).post(new AnalyticsStartupTask(analytics, 1));

                // Send a user property for the device ID
                analytics.setUserProperty("DEVICE_ID", NoBackupData.getInstance().getDeviceId());
                break;

            // Handles every non-zero stage.
            default:
                // Truncate the ID to 36 characters
                String truncated = analytics.analyticsUserId == null ? null : analytics.analyticsUserId.length() > 36 ?
                        analytics.analyticsUserId.substring(0, 36) : analytics.analyticsUserId;

                // Pass the user ID to both analytics and crashlytics
                analytics.reporting.firebaseAnalytics.setUserId(truncated);
                // The same value goes to analytics and Crashlytics, so their user IDs match.
                FirebaseCrashlytics.getInstance().setUserId(truncated);

                // Save the user ID as user property as well
                analytics.setUserProperty("PEER_ID", truncated);

                LogHelper.log("Setting analytics User ID: ".concat(truncated));
                break;
        }
    }
}
