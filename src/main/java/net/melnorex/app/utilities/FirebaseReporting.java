package net.melnorex.app.utilities;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.melnorex.app.MainApplication;

/**
 * Singleton class for analytics reporting through the {@link FirebaseAnalytics} class.
 */
public class FirebaseReporting {

    /**
     * Lazily created by getInstance() and shared process-wide.
     */
    public static FirebaseReporting instance;
    public final FirebaseAnalytics analytics;
    /**
     * The name callers use for {@link #analytics}.
     */
    public final FirebaseAnalytics firebaseAnalytics;
    /**
     * Flag to determine if reporting is enabled.
     */
    public boolean enabled;

    /**
     * Instantiates the {@link FirebaseAnalytics} instance
     */
    public FirebaseReporting() {
        // MainApplication.appContext must already be set when getInstance() is first called.
        analytics = FirebaseAnalytics.getInstance(MainApplication.appContext);
        firebaseAnalytics = analytics;
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized FirebaseReporting getInstance() {
        if (instance == null) {
            instance = new FirebaseReporting();
        }
        return instance;
    }

    /**
     * Logs an event to analytics if reporting is enabled, and writes the event and each of its
     * parameters to the log with priority {@link Log#INFO}.
     *
     * @param bundle    Bundle with optional parameters
     * @param eventName Name of the event
     */
    public final void logEvent(Bundle bundle, String eventName) {
        // enabled starts false, so nothing is logged or written until it is set.
        if (!enabled) return;
        analytics.logEvent(eventName, bundle);
        // A null bundle still writes one line, with an empty message.
        if (bundle == null) {
            LogHelper.logToCrashlytics(Log.INFO, eventName, "");
        } else {
            // Each parameter becomes its own line tagged "eventName:key"; null values are written
            // as the text "null".
            for (String key : bundle.keySet()) {
                Object entry = bundle.get(key);
                LogHelper.logToCrashlytics(Log.INFO, eventName + ":" + key, entry != null ? entry.toString() : "null");
            }
        }
    }
}
