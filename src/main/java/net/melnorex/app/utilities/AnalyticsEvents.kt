package net.melnorex.app.utilities

import android.os.Bundle

import io.customer.sdk.CustomerIO

import java.util.Locale

import net.melnorex.app.data.LocalData
import net.melnorex.app.data.model.Delivery
import net.melnorex.app.data.model.SubscriptionFeature

/**
 * An enclosed analytics event with an event name and optional value.
 *
 * @param [eventName] The name of the event.
 */
@Suppress("DEPRECATION")
class AnalyticsEvents(val eventName: String) {

    /**
     * Parameters collected for this event and sent unchanged by track() or trackToAllProviders().
     * Because Bundle keys are unique, a later put to the same key replaces the earlier value.
     */
    @JvmField
    val bundle: Bundle = Bundle()

    /** The names Java callers use for [bundle]. */
    @JvmField
    val params: Bundle = bundle

    @JvmField
    val parameters: Bundle = bundle

    companion object {

        /**
         * Logs a received Firebase push message.
         */
        @JvmStatic
        fun logFirebasePush(channelID: String, title: String, data: HashMap<String, String>) {

            val events = AnalyticsEvents("FIREBASE_PUSH")
            events.putString("FCM_CHANNEL_ID", channelID)
            events.putString("FCM_TITLE", title)

            // These entries are copied after the channel and title. A data key of "FCM_CHANNEL_ID"
            // or "FCM_TITLE" therefore replaces those values.
            for ((key, value) in data) {
                events.putString(key, value)
            }

            events.track()

        }

        /**
         * Logs a named permission request.
         */
        @JvmStatic
        fun logPermissionRequested(frameId: String, permissionType: String) {

            // Customer IO
            val events = CustomerIOLogger.CustomerIOTrackBuilder(CustomerIOLogger.Event.PERMISSION_REQUESTED)
            events.properties["frame_id"] = frameId
            // Customer IO gets the permission type lowercased with the default locale, while
            // Firebase below gets it unchanged.
            events.properties["permission_type"] = permissionType.lowercase(Locale.getDefault())
            events.track()

            // Firebase
            val firebaseEvents = AnalyticsEvents("PERMISSION_REQUESTED")
            firebaseEvents.putString("FRAME_ID", frameId)
            firebaseEvents.putString("PERMISSION_TYPE", permissionType)
            firebaseEvents.track()

        }

        /**
         * Logs a premium request from a frame.
         */
        @JvmStatic
        fun logPremiumRequestFromFrame(reason: String, premiumGiven: Boolean) {

            // Firebase
            val events = AnalyticsEvents("premium_request_from_frame")
            events.putString("reason", reason)
            events.bundle.putBoolean("premium_given", premiumGiven)
            // This event goes to Firebase and, as a copy of the bundle, to Customer IO.
            events.trackToAllProviders()

        }

        /**
         * Logs a change of the premium frames.
         */
        @JvmStatic
        fun logManagePremiumFrames(added: Int, removed: Int, interactionSource: String) {
            val events = AnalyticsEvents("manage_premium_frames")
            events.putString("interaction_source", interactionSource)
            events.bundle.putInt("added", added)
            events.bundle.putInt("removed", removed)
            events.trackToAllProviders()
        }

        /**
         * Logs an analytics event that premium is seen.
         */
        @JvmStatic
        fun logSeeSubscription(feature: SubscriptionFeature?) {

            // Ensure there is still a valid feature.
            if (feature == null) return
            // Customer IO gets the whole source value, while Firebase gets only its id.
            val source = feature.benefitPage

            // Customer IO
            if (LocalData.getInstance().isAnalyticsOptIn()) {
                val events = CustomerIOLogger.CustomerIOTrackBuilder(CustomerIOLogger.Event.SEE_SUBSCRIPTION)
                events.putValue(CustomerIOLogger.Parameter.SUBSCRIPTION_BENEFIT_PAGE, source)
                events.track()
            }

            // Firebase
            val firebaseEvents = AnalyticsEvents("see_subscription")
            firebaseEvents.putString("subscription_benefit_page", source.id)
            firebaseEvents.track()

        }

        /**
         * Logs a press of the delivery cancel button.
         */
        @JvmStatic
        fun logDeliveryCancelButtonPressed(deliveryId: Long, eventSource: String) {
            val events = AnalyticsEvents("DELIVERY_CANCEL_BTN_PRESSED")
            events.putString("EVENT_SOURCE", eventSource)
            events.bundle.putLong("DELIVERY_ID", deliveryId)
            events.track()
        }

        /**
         * Logs a forward button press in the History list.
         */
        @JvmStatic
        fun logHistoryForwardButtonPressed(eventSource: String) {
            val events = AnalyticsEvents("HISTORY_FORWARD_BTN_PRESSED")
            events.putString("EVENT_SOURCE", eventSource)
            events.track()
        }

        /**
         * Logs a request attempt for a pairing code.
         */
        @JvmStatic
        fun logFriendPairingCodeAttempt(
            eventSource: String,
            attemptState: String
        ) {
            val events = AnalyticsEvents("ATTEMPT_REQUEST_FRIEND_PAIRING_CODE")
            events.putString("EVENT_SOURCE", eventSource)
            events.putString("ATTEMPT_STATE", attemptState)
            events.track()
        }

        /**
         * Logs a new delivery being created by the user.
         */
        @JvmStatic
        fun logDeliveryCreated(
            deliveryId: Long,
            photoIncluded: Boolean,
            numberOfRecipients: Int,
            isAllDayEvent: Boolean,
            numberOfCommentCharacters: Int,
            numberOfLocationCharacters: Int,
            numberOfDescriptionCharacters: Int
        ) {

            val events = AnalyticsEvents("DELIVERY_CREATED")
            events.bundle.putLong("DELIVERY_ID", deliveryId)
            // The same delivery id is logged under three keys. The Int copy keeps only the low 32
            // bits, so 4294967297 is logged as 1.
            events.bundle.putLong("delivery_bundle_id", deliveryId)
            events.bundle.putBoolean("photo_included", photoIncluded)
            events.bundle.putInt("send_event_delivery_id", deliveryId.toInt())
            events.bundle.putInt("number_of_recipients", numberOfRecipients)
            events.bundle.putBoolean("all_day_event", isAllDayEvent)
            events.bundle.putInt("COMMENT_LENGTH", numberOfCommentCharacters)
            events.bundle.putInt("location_length", numberOfLocationCharacters)
            events.bundle.putInt("description_length", numberOfDescriptionCharacters)
            events.track()

        }

        /**
         * Logs when a frame is added to the user's account.
         */
        @JvmStatic
        fun logFrameAdded(frameId: String, frameName: String) {

            // Customer IO
            val event = CustomerIOLogger.CustomerIOTrackBuilder(CustomerIOLogger.Event.FRAME_ADDED)
            event.properties["frame_id"] = frameId
            event.properties["frame_name"] = frameName
            event.track()

            // Firebase
            val events = AnalyticsEvents("frame_added")
            events.putString("FRAME_ID", frameId)
            events.putString("frame_name", frameName)
            events.track()

        }

        /**
         * Logs the deletion of any media from a frame.
         */
        @JvmStatic
        fun logFrameMediaDeleted(
            numberOfMedias: Int,
            frameId: String
        ) {

            // Customer IO
            val event = CustomerIOLogger.CustomerIOTrackBuilder(CustomerIOLogger.Event.FRAME_MEDIA_DELETED)
            event.properties["frame_id"] = frameId
            event.putNumber(CustomerIOLogger.Parameter.MEDIA_COUNT, numberOfMedias)
            event.track()

            // Firebase
            val events = AnalyticsEvents("FRAME_MEDIA_DELETED")
            events.putString("FRAME_ID", frameId)
            // The media count is stored under the generic key "value".
            events.bundle.putInt("value", numberOfMedias)
            events.track()

        }

        @JvmStatic
        fun logFrameMediaVisibilityChanged(
            numberOfMedias: Int,
            frameId: String,
            isHidden: Boolean,
        ) {

            // Customer IO
            val event = CustomerIOLogger.CustomerIOTrackBuilder(
                if (isHidden) {
                    CustomerIOLogger.Event.FRAME_MEDIA_HIDDEN
                } else {
                    CustomerIOLogger.Event.FRAME_MEDIA_SHOWN
                }
            )

            event.properties["frame_id"] = frameId
            event.putNumber(CustomerIOLogger.Parameter.MEDIA_COUNT, numberOfMedias)
            event.track()

            // Firebase
            val events = AnalyticsEvents(
                if (isHidden) "FRAME_MEDIA_HIDDEN"
                else "FRAME_MEDIA_SHOWN"
            )
            events.putString("FRAME_ID", frameId)
            events.bundle.putInt("value", numberOfMedias)
            events.track()

        }

        /**
         * Logs the conclusion of a casting session via a Google Cast device.
         *
         * @param [castDuration] The duration of the casting session.
         * @param [numberOfMedia] How many photos were sent over the cast.
         * @param [castEndReason] Why that cast ended.
         */
        @JvmStatic
        fun logCastSession(
            castDuration: Long,
            numberOfMedia: Int,
            castEndReason: String
        ) {

            // Customer IO
            val event = CustomerIOLogger.CustomerIOTrackBuilder(CustomerIOLogger.Event.GOOGLE_CAST_SESSION)
            event.properties["session_duration"] = castDuration
            event.putNumber(CustomerIOLogger.Parameter.NUMBER_OF_IMAGES, numberOfMedia)
            event.properties["cast_end_reason"] = castEndReason
            event.track()

            // Firebase
            val events = AnalyticsEvents("cast_session")

            events.bundle.putLong("session_duration", castDuration)
            events.bundle.putInt("number_of_images", numberOfMedia)
            events.putString("cast_end_reason", castEndReason)

            events.track()

        }

        /**
         * Logs a updated conditions for a calendar setup.
         *
         * @param [calendarIsSetUp] This should be true if the calendar has successfully been set up.
         * @param [timesFailed] This is the number of times that a calendar setup has failed.
         * @param [frameId] The id of the frame.
         */
        @JvmStatic
        fun logCalendarSetupPermissionCompleted(
            calendarIsSetUp: Boolean,
            helpButtonPressed: Boolean,
            tryAgainButtonPressed: Boolean,
            selectAnotherButtonPressed: Boolean,
            timesFailed: Int,
            frameId: String,
            frameName: String
        ) {
            val events =
                AnalyticsEvents("calendar_setupflow_permission_completed")
            events.bundle.putBoolean("calendar_is_set_up", calendarIsSetUp)
            events.bundle.putBoolean("help_button_pressed", helpButtonPressed)
            events.bundle.putBoolean("try_again_button_pressed", tryAgainButtonPressed)
            events.bundle.putBoolean(
                "select_another_button_pressed",
                selectAnotherButtonPressed
            )
            events.bundle.putInt("times_failed", timesFailed)
            events.putString("frame_id", frameId)
            events.putString("frame_name", frameName)
            // This event goes to both Firebase and Customer IO.
            events.trackToAllProviders()
        }

        /**
         * Logs updated conditions for a calendar step completion.
         *
         * @param [providerChosen] Indicates what provider the user has chosen.
         */
        @JvmStatic
        fun logCalendarSetupProviderCompleted(
            timesCompleted: Int,
            providerChosen: String,
            helpButtonPressed: Boolean
        ) {
            val events = AnalyticsEvents("calendar_setupflow_provider_completed")
            events.bundle.putInt("times_completed", timesCompleted)
            events.putString("provider_chosen", providerChosen)
            events.bundle.putBoolean("help_button_pressed", helpButtonPressed)
            events.track()
        }

        /**
         * Logs a request to display something on a frame.
         */
        @JvmStatic
        fun logDisplayOnFrame(frameId: String) {

            // Customer IO
            val event = CustomerIOLogger.CustomerIOTrackBuilder(CustomerIOLogger.Event.FRAME_MEDIA_DISPLAYED)
            event.properties["frame_id"] = frameId
            event.track()

            // Firebase
            val events = AnalyticsEvents("DISPLAY_ON_FRAME")
            events.putString("FRAME_ID", frameId)
            events.track()

        }

        /**
         * Logs a delivery bundle the user created: its id and how many recipients, videos, images
         * and greetings it holds at this moment.
         */
        @JvmStatic
        fun logDelivery(delivery: Delivery) {
            val event = AnalyticsEvents("DELIVERY_BUNDLE_CREATED")
            event.putString("DELIVERY_ID", delivery.getDeliveryId().modelId.toString())
            event.bundle.putInt("NUMBER_OF_RECIPIENTS", delivery.getRecipients().size)
            event.bundle.putInt("NUMBER_OF_VIDEOS", delivery.getVideos().size)
            event.bundle.putInt("NUMBER_OF_IMAGES", delivery.getImages().size)
            event.bundle.putInt("NUMBER_OF_GREETINGS", delivery.getGreetings().size)
            event.track()
        }

        // Names callers use for the helpers above.

        @JvmStatic
        fun logFeatureIntroShown(feature: SubscriptionFeature?) = logSeeSubscription(feature)

        @JvmStatic
        fun reportPairingRequest(eventSource: String, attemptState: String) = logFriendPairingCodeAttempt(eventSource, attemptState)

        @JvmStatic
        fun trackFrameAccessChanged(added: Int, removed: Int, interactionSource: String) = logManagePremiumFrames(added, removed, interactionSource)

    }

    /**
     * Applies the set Bundle a value.
     */
    fun putInt(value: Int, key: String) {
        // The argument order is value then key, the reverse of putString.
        bundle.putInt(key, value)
    }

    /**
     * Applies the set Bundle a value.
     */
    fun putString(key: String, value: String) {
        bundle.putString(key, value)
    }

    /**
     * Logs an analytics event:
     */
    fun track() {
        // Sends only through Analytics. Customer IO receives nothing from this call; use
        // trackToAllProviders() for both.
        val instance: Analytics = Analytics.getInstance()
        instance.sendEvent(bundle, eventName)
    }

    /** The names Java callers use for [track]. */
    fun send() = track()

    fun log() = track()

    /**
     * Logs the analytics event to all services.
     */
    fun trackToAllProviders() {

        // Send to Firebase.
        val analytics = Analytics.getInstance()
        analytics.sendEvent(bundle, eventName)

        // Send to Customer IO, unless the user has turned analytics off.
        if (!LocalData.getInstance().isAnalyticsOptIn()) return
        val valuesHashMap = HashMap<String, Any?>()
        for (key in bundle.keySet()) {
            // Bundle.get(String) is deprecated, which the class-level @Suppress("DEPRECATION")
            // covers. Values are copied with whatever type they were put with.
            valuesHashMap[key] = bundle[key]
        }
        // Customer IO receives the same event name as Firebase.
        CustomerIO.instance().track(eventName, valuesHashMap)
    }

    /**
     * SOURCE retention means this annotation is discarded at compile time and has no effect at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CalendarInteractionSource

    @Retention(AnnotationRetention.SOURCE)
    annotation class PremiumInteractionSource

    @Retention(AnnotationRetention.SOURCE)
    annotation class CalendarSourceChosen

    @Retention(AnnotationRetention.SOURCE)
    annotation class CalendarProviderChosen

}
