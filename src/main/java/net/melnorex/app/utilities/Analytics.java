/*
 * Collects app state and reports it as analytics. The shared instance is built when the class
 * loads. It applies the stored opt-in, then reads account data, preferences and Realm counts and
 * reports each as a lowercased user property, also set as a Crashlytics custom key. Events are
 * logged through reporting.logEvent with bundles that createEventBundle seeds with a duration and
 * the current network type. Nested classes hold the event, parameter, property and timing-tag
 * strings used as keys.
 */
package net.melnorex.app.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Iterator;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.ImageDelivery;

@SuppressWarnings("unused")

public class Analytics implements ConnectionMonitorReporter {

    /**
     * Created on first use of the class, so the whole constructor, including its Realm reads, runs
     * on whichever thread first touches Analytics.
     */
    public static final Analytics shared = new Analytics();
    /**
     * Initialized before the constructor body runs, so updateAnalyticsOptIn can already use it.
     */
    public final FirebaseReporting reporting = FirebaseReporting.getInstance();
    public String analyticsUserId;

    /**
     * Keeps the last active network seen. When ConnectivityManager is unavailable,
     * createEventBundle reuses this earlier value.
     */
    public NetworkInfo networkInfo;

    public Analytics() {
        // Must run before any reportUserProperty call, because those only send when
        // reporting.enabled is true, and this sets it from the stored opt-in.
        updateAnalyticsOptIn();

        // Set userId asynchronously
        final var userIdThread =
                new Thread(new AnalyticsInitTask(this, 0),
                        "setAnalyticsUserId");
        userIdThread.start();

        LogHelper.isLoggingEnabled();

        // Report current user settings
        final var realm = RealmHelper.getInstance().openDefaultRealm();

        final String currentUserId = UserAccountData.getInstance().getUserId();
        // An empty user ID is not reported at all.
        if (!currentUserId.isEmpty()) {
            reportUserProperty(Property.ACCOUNT_ID, currentUserId);
        }

        final var uad = UserAccountData.getInstance().preferences;
        // A missing preference counts as not opted in and is reported as false.
        final boolean optedInForMarketing = uad.getBoolean("KEY_USER_MARKETING_OPT_IN", false);
        reportUserProperty(Property.MARKETING_ACCEPT, String.valueOf(optedInForMarketing));

        final long friendCount = FriendRepository.countActiveFriends();
        reportUserProperty(Property.FRIENDS, String.valueOf(friendCount));

        final long mediaSent = DeliveryRepository.countRemainingMediaSlots();
        reportUserProperty(Property.MEDIA_SENT, String.valueOf(mediaSent));

        // Count the remaining recipients of image deliveries of type 1
        int mediaFailed = 0;
        final Realm failedRealm = RealmHelper.getInstance().openDefaultRealm();
        final RealmQuery query = failedRealm.j0(ImageDelivery.class);
        query.t("deliveryInfo.remainingRecipients");
        query.z("deliveryInfo.type", 1);
        final Iterator iterator = query.l().iterator();
        // Sums the remaining recipients across matching deliveries; for example, two deliveries
        // with 3 and 1 remaining give 4.
        while (iterator.hasNext()) {
            mediaFailed += ((ImageDelivery) iterator.next()).getDeliveryInfo().getRemainingRecipients().size();
        }
        RealmHelper.getInstance().closeRealm(failedRealm);
        reportUserProperty(Property.MEDIA_FAILED, String.valueOf(mediaFailed));

        // Background resend defaults to true when the preference was never set.
        final String shouldResendInBackground = String.valueOf(LocalData.getInstance()
                .preferences
                .getBoolean("RESEND_IN_BACKGROUND", true));
        reportUserProperty(Property.RESEND_IN_BACKGROUND_ENABLED, shouldResendInBackground);

        final String unsentDeliveryCount = String.valueOf(DeliveryRepository.queryInProgressDeliveries(realm).size());
        reportUserProperty(Property.UNSENT_DELIVERIES, unsentDeliveryCount);

        final String sentDeliveryCount = String.valueOf(DeliveryRepository.queryActiveDeliveries(realm).size());
        reportUserProperty(Property.SENT_DELIVERIES, sentDeliveryCount);

        RealmHelper.getInstance().closeRealm(realm);
    }

    public Bundle createEventBundle(final long duration) {
        final Bundle gaBundle = new Bundle();
        gaBundle.putLong(Parameter.DURATION, duration);

        final ConnectivityManager cm = (ConnectivityManager) MainApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }

        // With no active network both values become the string "null", so the bundle always
        // carries both keys.
        final String networkType = networkInfo != null ? networkInfo.getTypeName() : "null";
        final String networkSubType = networkInfo != null ? networkInfo.getSubtypeName() : "null";
        gaBundle.putString(Parameter.NETWORK_TYPE, networkType);
        gaBundle.putString(Parameter.NETWORK_SUB_TYPE,networkSubType);

        return gaBundle;
    }
    @Override
    @SuppressWarnings("SameParameterValue")
    public void reportSdgConnection(final long duration, final String endpoint, final boolean firstConnection) {
        // A duration of -1 means nothing was measured, and no event is logged.
        if (duration == -1) {
            return;
        }

        final Bundle gaBundle = createEventBundle(duration);
        gaBundle.putString(Parameter.SDG_SERVER_GROUP, endpoint);
        gaBundle.putBoolean(Parameter.IS_SDG_CONNECTED, firstConnection);

        reporting.logEvent(gaBundle, Event.APP_START_TO_SDG_CONNECTION);
        final var timeLogging = TimeLogging.INSTANCE;
        // Drops the stored start and elapsed times for this tag once the event has been logged.
        timeLogging.startTimes.remove(ConnectionDurationTags.APP_START_TO_SDG_CONNECTION);
        timeLogging.elapsedTimes.remove(ConnectionDurationTags.APP_START_TO_SDG_CONNECTION);

    }

    public void updateAnalyticsOptIn() {
        if (reporting != null) {
            final var sharedPreferences = LocalData.getInstance().preferences;
            // Analytics is on by default when the preference was never set.
            final boolean optedIn = sharedPreferences.getBoolean("ANALYTICS_OPT_IN", true);
            LogHelper.logDebugTrace("Setting Analytics enabled: " + optedIn);
            reporting.enabled = optedIn;
            reporting.analytics.a.k(Boolean.valueOf(optedIn));
        }
    }

    public void reportUserProperty(final String type, final String value) {
        // Values are lowercased before sending, so "TRUE" and "true" report the same.
        final String result = value.toLowerCase();
        if (reporting.enabled) {
            reporting.analytics.a.o(null, type, result, false);
            FirebaseCrashlytics.getInstance().setCustomKey(type, result);
        }
    }

    // region Constants

    public class Event {
        public static final String APP_START_TO_SDG_CONNECTION = "APP_START_TO_SDG_CONNECTION";
        public static final String ATTEMPT_REQUEST_FRIEND_PAIRING_CODE = "ATTEMPT_REQUEST_FRIEND_PAIRING_CODE";
        public static final String DELIVERY_BUNDLE_CREATED = "DELIVERY_BUNDLE_CREATED";
    }

    public class Parameter {
        public static final String DELIVERY_ID = "DELIVERY_ID";
        public static final String NUMBER_OF_VIDEOS = "NUMBER_OF_VIDEOS";
        public static final String NUMBER_OF_IMAGES = "NUMBER_OF_IMAGES";
        public static final String NUMBER_OF_GREETINGS = "NUMBER_OF_GREETINGS";
        public static final String NUMBER_OF_RECIPIENTS = "NUMBER_OF_RECIPIENTS";
        public static final String DURATION = "duration";
        public static final String NETWORK_TYPE = "network_type";
        public static final String NETWORK_SUB_TYPE = "network_sub_type";
        public static final String IS_SDG_CONNECTED = "is_sdg_connected";
        public static final String SDG_SERVER_GROUP = "sdg_server_group";
        public static final String EVENT_SOURCE = "EVENT_SOURCE";
        public static final String ATTEMPT_STATE = "ATTEMPT_STATE";
    }

    public class Property {

        public static final String ACCOUNT_ID = "ACCOUNT_ID";
        public static final String MARKETING_ACCEPT = "MARKETING_ACCEPT";

        // Usage enumeration
        public static final String FRIENDS = "FRIENDS";
        public static final String MEDIA_SENT = "MEDIA_SENT";
        public static final String MEDIA_FAILED = "MEDIA_FAILED";
        public static final String UNSENT_DELIVERIES = "UNSENT_DELIVERIES";
        public static final String SENT_DELIVERIES = "SENT_DELIVERIES";
        /**
         * The reported key is RESEND_IN_BACK_ENABLED, not the constant's own name.
         */
        public static final String RESEND_IN_BACKGROUND_ENABLED = "RESEND_IN_BACK_ENABLED";
    }

    /**
     * Used as the key into TimeLogging's start and elapsed maps in reportSdgConnection.
     */
    public class ConnectionDurationTags {
        public static final String APP_START_TO_SDG_CONNECTION = "app_start_to_sdg_connection_duration";
    }

    @SuppressWarnings("unused")
    public class Value {

        public class BackupSource {
        }

        public class InitSource {
        }

        public class BenefitType {
        }

        public class PermissionType {
        }
    }
    // endregion Constants
}
