/*
 * Records a change of the SDG peer id. It logs the old and new ids and stores the new id as the
 * analytics user id. It pushes that id to Firebase Analytics, Crashlytics and the PEER_ID
 * property, then logs a PEER_ID_CHANGED event with both ids and reason ERROR_409.
 */
package net.melnorex.app.utilities;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class PeerIdChangeLogger implements Runnable {
	public final Analytics analytics;

	public final String fromPeerId;

	public final String toPeerId;

	public PeerIdChangeLogger(Analytics analytics, String fromPeerId, String toPeerId) {
		this.analytics = analytics;
		this.fromPeerId = fromPeerId;
		this.toPeerId = toPeerId;
	}

	@Override
	public final void run() {
		Analytics analytics = this.analytics;
		analytics.getClass();
		final String fromPeerId = this.fromPeerId;
		final String toPeerId = this.toPeerId;
		LogHelper.logDebugTrace("Log sdg private key changed [from: " + fromPeerId + ", to: " + toPeerId + "]");
		Bundle bundle = new Bundle();
		bundle.putString("FROM_PEER_ID", fromPeerId);
		bundle.putString("TO_PEER_ID", toPeerId);
		bundle.putString("REASON", "ERROR_409");
		final FirebaseReporting reporting = analytics.reporting;

		// The full id is kept on Analytics, and only the copies sent out are cut; a 40-character
		// id sends its first 36.
		analytics.analyticsUserId = toPeerId;
		String userId = toPeerId;
		if (userId != null) {
			if (userId.length() > 36) {
				userId = userId.substring(0, 36);
			}
		}

		reporting.analytics.setUserId(userId);
		FirebaseCrashlytics.getInstance().setUserId(userId);
		analytics.reportUserProperty("PEER_ID", userId);
		LogHelper.logDebugTrace("Setting User ID: ".concat(userId));
		LogHelper.logStackTrace();
		// The event is logged after the new user id is set.
		reporting.logEvent(bundle, "PEER_ID_CHANGED");
	}
}
