/*
 * Records a change of the peer ID: it logs the old and new IDs, makes the new ID the analytics and
 * Crashlytics user ID and the PEER_ID property, and sends a PEER_ID_CHANGED event whose bundle
 * carries both IDs and the reason ERROR_409.
 */
package net.melnorex.app.utilities;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class PeerIdChangeTask implements Runnable {

    public final Analytics analytics;
    public final String fromPeerId;
    public final String toPeerId;

    public PeerIdChangeTask(Analytics analytics, String fromPeerId, String toPeerId) {
        this.analytics = analytics;
        this.fromPeerId = fromPeerId;
        this.toPeerId = toPeerId;
    }

    @Override
    public final void run() {
        String from = fromPeerId;
        String to = toPeerId;
        LogHelper.log("Log sdg private key changed [from: " + from + ", to: " + to + "]");
        Bundle bundle = new Bundle();
        bundle.putString("FROM_PEER_ID", from);
        bundle.putString("TO_PEER_ID", to);
        bundle.putString("REASON", "ERROR_409");
        FirebaseReporting reporting = analytics.reporting;
        // analytics.analyticsUserId keeps the full ID; only the reported values are cut to 36 chars.
        analytics.analyticsUserId = to;

        // Truncate the ID to 36 characters
        String truncated = to == null ? null : to.length() > 36 ? to.substring(0, 36) : to;

        // For a 40-character ID only its first 36 characters are reported; an ID of 36 or fewer
        // characters passes unchanged, and null stays null.
        reporting.firebaseAnalytics.setUserId(truncated);
        FirebaseCrashlytics.getInstance().setUserId(truncated);
        analytics.setUserProperty("PEER_ID", truncated);
        LogHelper.log("Setting User ID: ".concat(truncated));
        LogHelper.log("Sending PEER_ID_CHANGED event");
        reporting.logEvent(bundle, "PEER_ID_CHANGED");
    }
}
