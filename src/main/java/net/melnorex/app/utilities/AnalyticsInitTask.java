/*
 * Runs one of two analytics setup steps picked by type. Type 0 fetches the user id from the SDG
 * controller and stores it on the Analytics object. When that id is non-null it posts a type 1
 * task to the main looper, and it also reports the device id. Type 1, or any other non-zero type,
 * sends the stored id to Firebase Analytics, Crashlytics and the PEER_ID property.
 */
package net.melnorex.app.utilities;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.sdg.ThreadSafeSDGController;

public final class AnalyticsInitTask implements Runnable {
	public final int type;
	public final Analytics analytics;

	public AnalyticsInitTask(Analytics analytics, int type) {
		this.type = type;
		this.analytics = analytics;
	}

	@Override
	public final void run() {
		Analytics analytics = this.analytics;
		switch (type) {
			case 0:
				Analytics shared = Analytics.shared;
				analytics.getClass();
				final String id = ThreadSafeSDGController.instance.callForString();
				analytics.analyticsUserId = id;
				if (id != null) {
					new Handler(Looper.getMainLooper()).post(new AnalyticsInitTask(analytics, 1));
				}
				analytics.reportUserProperty("DEVICE_ID", NoBackupData.getInstance().getDeviceId());
				return;
			default:
				String id2 = analytics.analyticsUserId;
				if (id2 != null) {
					// The sent id is cut to 36 characters, so a 40-character id sends only its
					// first 36; the full id stays in analyticsUserId.
					if (id2.length() > 36) {
						id2 = id2.substring(0, 36);
					}
				}

				analytics.reporting.analytics.setUserId(id2);
				FirebaseCrashlytics.getInstance().setUserId(id2);
				analytics.reportUserProperty("PEER_ID", id2);
				LogHelper.logDebugTrace("Setting analytics User ID: ".concat(id2));
				return;
		}
	}
}
