package net.melnorex.app.utilities

import android.os.Bundle

import io.customer.sdk.CustomerIO

import java.util.Locale

import net.melnorex.app.data.LocalData
import net.melnorex.app.data.model.Delivery
import net.melnorex.app.data.model.SubscriptionFeature
import net.melnorex.app.ui.activities.ToolbarActivity
import net.melnorex.app.ui.sendflow.SendFlowState
import net.melnorex.app.ui.sendflow.SendFlowViewModel
import net.melnorex.app.ui.sendflow.SendMediaWrapper
import net.melnorex.app.utilities.greetings.GreetingRepository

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
    val bundle: Bundle = Bundle()

    companion object {

        /**
         * Logs a received Firebase push message.
         */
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
        fun logSeeSubscription(feature: SubscriptionFeature?) {

            // Ensure there is still a valid feature.
            if (feature == null) return
            // Customer IO gets the whole source value, while Firebase gets only its id.
            val source = feature.source

            // Customer IO
            if (LocalData.getInstance().hasGivenAnalyticsPermission()) {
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
        fun logDeliveryCancelButtonPressed(deliveryId: Long, eventSource: String) {
            val events = AnalyticsEvents("DELIVERY_CANCEL_BTN_PRESSED")
            events.putString("EVENT_SOURCE", eventSource)
            events.bundle.putLong("DELIVERY_ID", deliveryId)
            events.track()
        }

        /**
         * Logs a forward button press in the History list.
         */
        fun logHistoryForwardButtonPressed(eventSource: String) {
            val events = AnalyticsEvents("HISTORY_FORWARD_BTN_PRESSED")
            events.putString("EVENT_SOURCE", eventSource)
            events.track()
        }

        /**
         * Logs a request attempt for a pairing code.
         */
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
         * Logs a new delivery bundle being created.
         */
        fun logDeliveryBundleCreated(context: ToolbarActivity, currentState: SendFlowState) {

            // Load required values.
            val deliveryBundleId: Long = currentState.deliveryBundleId
            val localMediaList: ArrayList<SendMediaWrapper> = currentState.mediaList
            val recipients: ArrayList<SendFlowViewModel.Recipient> = currentState.recipientList
            val mediaSource: Delivery.MediaSource = currentState.sourceType

            // Analytics bundle event, media types are 0 for images, 2 for videos and 4 for greetings.
            val bundleEvent = AnalyticsEvents("DELIVERY_BUNDLE_CREATED")
            bundleEvent.bundle.putLong("DELIVERY_ID", deliveryBundleId)
            bundleEvent.bundle.putInt("NUMBER_OF_RECIPIENTS", recipients.size)
            // Only type codes 0, 2 and 4 are counted. An item with any other code adds to none of
            // the three counts, so their sum can be lower than the list size.
            val numberOfVideos = localMediaList.count { it.type == 2 }
            bundleEvent.bundle.putLong("NUMBER_OF_VIDEOS", numberOfVideos.toLong())
            val numberOfImages = localMediaList.count { it.type == 0 }
            bundleEvent.bundle.putLong("NUMBER_OF_IMAGES", numberOfImages.toLong())
            val numberOfGreetings = localMediaList.count { it.type == 4 }
            bundleEvent.bundle.putLong("NUMBER_OF_GREETINGS", numberOfGreetings.toLong())
            bundleEvent.track()

            // For every media
            for (localMedia in localMediaList) {

                // Load basic media values.
                val media = localMedia.media
                // This is the id of this media's delivery, not the bundle id. Every per-media
                // event below also carries the bundle id under DELIVERY_ID.
                val deliveryMediaId: Long = localMedia.deliveryId

                // Send out event per delivery/media.
                val event = AnalyticsEvents("DELIVERY_CREATED")

                // Below 1 is portrait, exactly 1 is square and above 1 is landscape. For example,
                // 0.75 gives portrait and 1.5 gives landscape, because the second check overrides
                // square.
                var aspectType: String
                val ratio = media.aspectRatio
                if (ratio < 1) aspectType = "ASPECT_PORTRAIT"
                else aspectType = "ASPECT_SQUARE"
                if (ratio > 1) aspectType = "ASPECT_LANDSCAPE"

                event.bundle.putLong("DELIVERY_ID", deliveryBundleId)
                event.bundle.putInt("COMMENT_LENGTH", localMedia.comment.length)
                event.bundle.putInt("NUMBER_OF_RECIPIENTS", recipients.size)
                event.putString("MEDIA_SOURCE", mediaSource.name)

                // Specify if it's a greeting delivery.
                if (localMedia.type == 4) {

                    val template = GreetingRepository.getInstance().getTemplate(context, localMedia.templateId)
                    val templateSupportsFit = template.supportedScaleTypes.contains("fit_inside")

                    event.bundle.putLong("GREETING_DELIVERY_ID", deliveryMediaId)
                    event.bundle.putString("TEMPLATE_ID", localMedia.templateId)
                    event.bundle.putBoolean("TEMPLATE_SUPPORTS_FIT_FILL", templateSupportsFit)

                } else if (localMedia.type == 2) {

                    event.bundle.putLong("VIDEO_DELIVERY_ID", deliveryMediaId)
                    event.bundle.putLong("ORG_VIDEO_DURATION", localMedia.videoMaxDuration)
                    // The trimmed length is end minus start, so 2000 to 7500 ms logs 5500. putInt
                    // takes the value first and the key second.
                    event.putInt((localMedia.videoEndMs - localMedia.videoStartMs).toInt(), "TRIMMED_VIDEO_DURATION")

                } else {

                    event.bundle.putLong("IMAGE_DELIVERY_ID", deliveryMediaId)

                }

                // Videos carry none of the preview, crop or aspect flags.
                if (localMedia.type != 2) {

                    // This is true only when both orientations and all content modes were
                    // previewed.
                    val hasPreviewedAllModes = localMedia.isHasPreviewedAllOrientation && localMedia.hasPreviewedAllContentModes
                    event.bundle.putBoolean("HAS_PREVIEWED_ALL_ORIENTATIONS", hasPreviewedAllModes)
                    event.bundle.putBoolean("HAS_USED_CONTENT_MODE_BUTTON", localMedia.isHasUsedContentModeButton)
                    // This is true for a manual or an automatic crop. The next key is true only
                    // for a manual one.
                    event.bundle.putBoolean("CENTER_POINT_CHANGED", localMedia.isManuallyCropped || localMedia.isAutoCropped)
                    event.bundle.putBoolean("CENTER_POINT_CHANGED_BY_USER", localMedia.isManuallyCropped)
                    event.putString("ASPECT_TYPE", aspectType)

                }

                event.track()

            }

            // Customer IO
            val primaryMedia = currentState.getPrimaryMedia() ?: return
            // Any type code other than 4 or 2 is reported to Customer IO as an image.
            val type = when (primaryMedia.type) {
                4 -> CustomerIOLogger.Value.MediaType.GREETING
                2 -> CustomerIOLogger.Value.MediaType.VIDEO
                else -> CustomerIOLogger.Value.MediaType.IMAGE
            }

            // This counts every media item, including those with type codes outside 0, 2 and 4.
            val mediaCount = currentState.mediaList.size
            val frameIds = recipients.map { it.id }
            val source = CustomerIOLogger.toMediaSource(mediaSource)
            val templateId = primaryMedia.templateId
            // The duration is computed for every type but only sent for videos.
            val deliveryDuration = (primaryMedia.videoEndMs - primaryMedia.videoStartMs).toInt()

            val event = CustomerIOLogger.CustomerIOTrackBuilder(CustomerIOLogger.Event.CONTENT_SENDING_STARTED)
            event.putValue(CustomerIOLogger.Parameter.MEDIA_TYPE, type)
            event.putNumber(CustomerIOLogger.Parameter.MEDIA_COUNT, mediaCount)
            event.properties["frame_ids"] = frameIds.toTypedArray()
            event.putValue(CustomerIOLogger.Parameter.MEDIA_SOURCE, source)

            when (type) {

                CustomerIOLogger.Value.MediaType.IMAGE -> {
                    // Not eligible.
                }

                CustomerIOLogger.Value.MediaType.GREETING -> {
                    event.properties["media_template_id"] = templateId
                }

                CustomerIOLogger.Value.MediaType.VIDEO -> {
                    event.putNumber(CustomerIOLogger.Parameter.MEDIA_DURATION, deliveryDuration)
                }

            }

            event.track()

        }

        /**
         * Logs the start of a new send flow session.
         */
        fun logSendFlowStarted(
            currentState: SendFlowState,
            numberOfRecipientsAvailable: Int,
            sourceAlbum: String,
            listIndex: Int,
            spreadCount: Int
        ) {

            // Gather data
            val mediaSource = currentState.sourceType
            val deliveryBundleId: Long = currentState.deliveryBundleId

            // Firebase
            val events = AnalyticsEvents("sendflow_started")
            events.bundle.putLong("delivery_bundle_id", deliveryBundleId)
            events.bundle.putInt("recipients_available", numberOfRecipientsAvailable)

            // Any type other than 2 or 4 is logged as IMAGE.
            val mediaType = when (currentState.getPrimaryMediaType()) {
                2 -> "VIDEO"
                4 -> "GREETING"
                else -> "IMAGE"
            }
            events.putString("media_type", mediaType)
            events.bundle.putInt("media_count", currentState.mediaList.size)

            // This when has no else branch, so adding a MediaSource constant stops it compiling
            // until the constant is mapped here.
            val resolvedMediaSource = when (mediaSource) {
                Delivery.MediaSource.SOURCE_FORWARDED -> "forwarded"
                Delivery.MediaSource.SOURCE_EXTERNAL -> "external"
                Delivery.MediaSource.SOURCE_INTERNAL -> "internal"
                Delivery.MediaSource.SOURCE_FORWARDED_FROM_FRAME -> "forwarded_from_frame"
            }
            events.putString("media_source", resolvedMediaSource)

            if (currentState.getPrimaryMediaType() == 4) {
                // This throws if the primary media is null, or if its template id is null, while
                // the primary type is 4.
                val templateId = checkNotNull(currentState.getPrimaryMedia()!!.templateId)
                events.putString("media_template_id", templateId)
            }

            if (currentState.getPrimaryMediaType() == 2) {
                // This throws if the primary media or its file location is null while the primary
                // type is 2.
                val videoFilePath = checkNotNull(currentState.getPrimaryMedia()!!.media.location)
                events.bundle.putLong("media_duration", MediaHelper.getDuration(videoFilePath))
            }

            // Gallery position and album are only meaningful for media picked inside the app, so
            // other sources omit them.
            if (mediaSource == Delivery.MediaSource.SOURCE_INTERNAL) {
                // The value comes before the key here, unlike putString.
                events.putInt(listIndex, "gallery_index")
                events.putInt(spreadCount, "gallery_spread")
                events.putString("source_album", sourceAlbum)
            }
            events.track()
        }

        /**
         * Logs a updated conditions for a calendar setup.
         *
         * @param [calendarIsSetUp] This should be true if the calendar has successfully been set up.
         * @param [timesFailed] This is the number of times that a calendar setup has failed.
         * @param [frameId] The id of the frame.
         */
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

    /**
     * Logs the analytics event to all services.
     */
    fun trackToAllProviders() {

        // Send to Firebase.
        val analytics = Analytics.getInstance()
        analytics.sendEvent(bundle, eventName)

        // Send to Customer IO.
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
