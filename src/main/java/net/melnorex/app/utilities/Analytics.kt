/*
 * Keeps one shared Analytics object that sends user properties to Firebase Analytics and
 * Crashlytics and events through FirebaseReporting. Creating the object applies the stored
 * analytics opt-in and starts a thread that sets the analytics user id. It then reads account
 * data, preferences, friend counts and delivery data from repositories and Realm, and reports each
 * value as a user property. Properties go through setUserProperty, which lowercases values and
 * drops them while reporting is disabled, so the opt-in must be applied first. Events leave
 * through sendEvent or reportSdgConnection, which adds the duration and the current network type.
 * Several members are only extra names for the same objects or methods.
 */
package net.melnorex.app.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.melnorex.app.MainApplication
import net.melnorex.app.data.DeliveryRepository
import net.melnorex.app.data.FriendRepository
import net.melnorex.app.data.LocalData
import net.melnorex.app.data.UserAccountData
import net.melnorex.app.data.helper.RealmHelper
import net.melnorex.app.data.model.ImageDelivery
import net.melnorex.app.utilities.helpers.RealmFieldNameBuilder
import java.util.Locale

class Analytics : ConnectionMonitorReporter {

    companion object {
        /// Returns the shared instance, creating it on first use
        @JvmStatic
        fun getInstance(): Analytics {
            // Returns the cached object, or builds one and caches it on the first call.
            return created ?: Analytics().also { created = it }
        }

        /**
         * This must stay declared above instance, because companion properties initialize top to
         * bottom. If instance came first, this `= null` would run afterwards and clear the cache,
         * and the next getInstance call would build a second Analytics.
         */
        private var created : Analytics? = null

        /// The names callers use for the shared instance; made when the class is first used.
        @JvmField
        val instance: Analytics = getInstance()

        @JvmField
        val shared: Analytics = instance

        @JvmField
        val sharedInstance: Analytics = instance
    }

    /**
     * Property initializers run before the init block, so reporting is already set when
     * updateReportingEnabled runs there.
     */
    @JvmField
    val reporting = FirebaseReporting.getInstance()

    /// The peer id reported as the analytics user id (set by AnalyticsInitTask)
    @JvmField
    var analyticsUserId: String? = null

    /// The names callers use for [reporting]
    @JvmField
    val tracker: FirebaseReporting = reporting

    @JvmField
    val eventLogger: FirebaseReporting = reporting

    /**
     * The opt-in is applied before any property is set, so if the user has opted out, every
     * setUserProperty call below sends nothing.
     */
    init {
        updateReportingEnabled()

        // Set the analytics user id on a background thread
        Thread(AnalyticsInitTask(this, 0), Property.SET_DEFAULT_USER_ID).start()

        LogHelper.debug()

        // Synchronize user properties from immediately available fields
        val realm = RealmHelper.getInstance().openDefaultRealm()

        // Synchronize accountId
        val accountId = UserAccountData.getInstance().getUserId()
        // An empty account id is skipped, which leaves ACCOUNT_ID unset instead of reported as
        // empty.
        if (accountId.isNotEmpty()) {
            setUserProperty(Property.ACCOUNT_ID, accountId)
        }

        // Synchronize marketing opt-in
        setUserProperty(Property.MARKETING_ACCEPT, UserAccountData.getInstance().preferences.getBoolean("KEY_USER_MARKETING_OPT_IN", false).toString())

        // Synchronize friend counts
        setUserProperty(Property.FRIENDS, FriendRepository.countActiveFriends().toString())
        setUserProperty(Property.MEDIA_SENT, DeliveryRepository.countRemainingImages().toString())

        // Count the recipients still remaining on image deliveries that are not profile pictures (type 1)
        val deliveryRealm = RealmHelper.getInstance().openDefaultRealm()
        // A second default Realm is opened for this query and closed right after the results are
        // read.
        val query = deliveryRealm.where(ImageDelivery::class.java)
        val remainingRecipientsField = RealmFieldNameBuilder("deliveryInfo")
        remainingRecipientsField.appendField("remainingRecipients")
        query.isNotEmpty(remainingRecipientsField.mRealField.toString())
        val typeField = RealmFieldNameBuilder("deliveryInfo")
        typeField.appendField("type")
        // Together the two conditions keep deliveries that still list remaining recipients and
        // whose deliveryInfo type is not 1.
        query.notEqualTo(typeField.mRealField.toString(), 1)

        var failed = 0
        for (delivery in query.findAll()) {
            // The sum counts recipients, not deliveries; two matching deliveries with 2 and 3
            // remaining recipients give MEDIA_FAILED 5.
            failed += delivery.getDeliveryInfo().getRemainingRecipients().size
        }
        // The Realm is closed only after the loop because the query results are read from it.
        RealmHelper.getInstance().closeRealm(deliveryRealm)

        setUserProperty(Property.MEDIA_FAILED, failed.toString())

        // Synchronize options which may influence reporting
        setUserProperty(Property.RESEND_IN_BACK_ENABLED, LocalData.getInstance().preferences.getBoolean("RESEND_IN_BACKGROUND", true).toString())

        // Synchronize delivery states
        setUserProperty(Property.UNSENT_DELIVERIES, DeliveryRepository.findInProgressDeliveries(realm).size.toString())
        // Both delivery counts use the Realm opened at the start of init, which is closed only
        // after this last use.
        setUserProperty(Property.SENT_DELIVERIES, DeliveryRepository.findNonEmptyDeliveries(realm).size.toString())

        RealmHelper.getInstance().closeRealm(realm)
    }

    /// Convenience helper to bundle a network type/subtype with the given duration, storing it
    /// in a new bundle and returning it to the caller (used for event report helpers)
    fun createEventBundle(duration: Long): Bundle {
        // Each event bundle carries the duration plus the active network's type and subtype names.
        // The literal string "null" is written when there is no active network.
        return Bundle().apply {
            putLong(Parameter.DURATION, duration)

            val cm = MainApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            // The is check also covers a null service; in either case networkInfo keeps whatever
            // value an earlier call stored.
            if (cm is ConnectivityManager) {
                networkInfo = cm.activeNetworkInfo
            }

            val info = networkInfo
            val typeName = if (info != null) info.typeName else "null"
            val subtypeName = if (info != null) info.subtypeName else "null"
            putString(Parameter.NETWORK_TYPE, typeName)
            putString(Parameter.NETWORK_SUB_TYPE, subtypeName)
        }
    }

    /**
     * Kept between calls and refreshed only when the connectivity service is available.
     */
    private var networkInfo : NetworkInfo? = null

    fun sendEvent(bundle: Bundle, event: String) {
        bundle.toString()
        LogHelper.debug()
        // Every logEvent, logSimpleEvent and logBundle alias ends here.
        reporting.logEvent(bundle, event)
    }

    fun reportSdgConnection(duration: Long, serverGroup: String, isSdgConnected: Boolean) {
        // -1 marks a duration that was never measured; nothing is sent, and the stored times under
        // the tag are left in place.
        if (duration == -1L)
            return

        // Bundle some information, and pass it along with the event report
        val eventBundle = createEventBundle(duration = duration)
        eventBundle.putString(Parameter.SDG_SERVER_GROUP, serverGroup)
        eventBundle.putBoolean(Parameter.IS_SDG_CONNECTED, isSdgConnected)

        reporting.logEvent(eventBundle, Event.APP_START_TO_SDG_CONNECTION)

        // Drop the recorded times of this duration
        val timeLogging = TimeLogging.instance
        // Removing both the elapsed and the start entry means a later measurement under this tag
        // finds neither of them.
        timeLogging.elapsedTimes.remove(ConnectionDurationTags.APP_START_TO_SDG_CONNECTION)
        timeLogging.startTimes.remove(ConnectionDurationTags.APP_START_TO_SDG_CONNECTION)
    }

    /**
     * Call this again when the opt-in preference changes. It sets the flag that setUserProperty
     * checks and turns Firebase Analytics collection on or off.
     */
    fun updateReportingEnabled() {
        val enabled = LocalData.getInstance().isAnalyticsOptIn()
        LogHelper.debug()
        reporting.enabled = enabled
        reporting.analytics.setAnalyticsCollectionEnabled(enabled)
    }

    fun setUserProperty(name: String, value: String) {
        // Values are lowercased with the default locale; "true" stays "true", and an id "AbC" is
        // reported as "abc".
        val lowercaseValue = value.lowercase(Locale.getDefault())
        if (!reporting.enabled) {
            return
        }
        reporting.analytics.setUserProperty(name, lowercaseValue)
        // The same key and lowercased value are also attached to Crashlytics reports as a custom
        // key.
        FirebaseCrashlytics.getInstance().setCustomKey(name, lowercaseValue)
    }

    // Names callers use for the members above.

    fun logEvent(bundle: Bundle, event: String) = sendEvent(bundle, event)

    /**
     * Both one-argument forms send the event with an empty bundle.
     */
    fun logEvent(event: String) = sendEvent(Bundle(), event)

    fun logSimpleEvent(event: String) = sendEvent(Bundle(), event)

    fun logBundle(bundle: Bundle, event: String) = sendEvent(bundle, event)

    fun reportUserProperty(name: String, value: String) = setUserProperty(name, value)

    fun updateAnalyticsOptIn() = updateReportingEnabled()

    fun createDurationBundle(duration: Long) = createEventBundle(duration)

    class Event {
        companion object {
            const val APP_START_TO_SDG_CONNECTION = "APP_START_TO_SDG_CONNECTION"
        }
    }

    class ConnectionDurationTags {
        companion object {
            /**
             * This TimeLogging key differs from the event name sent for the same measurement.
             */
            const val APP_START_TO_SDG_CONNECTION = "app_start_to_sdg_connection_duration"
        }
    }

    class Property {
        companion object {
            const val ACCOUNT_ID = "ACCOUNT_ID"
            const val FRIENDS = "FRIENDS"
            const val MEDIA_SENT = "MEDIA_SENT"
            const val MEDIA_FAILED = "MEDIA_FAILED"
            const val MARKETING_ACCEPT = "MARKETING_ACCEPT"
            const val RESEND_IN_BACK_ENABLED = "RESEND_IN_BACK_ENABLED"

            const val UNSENT_DELIVERIES = "UNSENT_DELIVERIES"
            const val SENT_DELIVERIES = "SENT_DELIVERIES"

            /**
             * Used as the name of the thread that sets the analytics user id, not as a property
             * key.
             */
            const val SET_DEFAULT_USER_ID = "setAnalyticsUserId"
        }
    }

    class Value {
        class BackupSource

        class BenefitType

        class CalendarProvider

        class CalendarSource

        class FrameRequestReason

        class GoogleCastEndReason

        class InitSource

        class InteractionSource

        class MediaSource

        class PermissionType

        class SourceAlbum

        class SubscriptionCategory

        class SubscriptionFeatureName
    }

    /**
     * Bundle keys filled by createEventBundle and reportSdgConnection.
     */
    class Parameter {
        companion object {
            const val DURATION = "duration"
            const val IS_SDG_CONNECTED = "is_sdg_connected"
            const val NETWORK_TYPE = "network_type"
            const val NETWORK_SUB_TYPE = "network_sub_type"
            const val SDG_SERVER_GROUP = "sdg_server_group"
        }
    }
}
