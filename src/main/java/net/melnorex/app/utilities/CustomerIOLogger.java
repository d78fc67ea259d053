/*
 * Enum constants become Customer.io names through Identified, which lower-cases each constant.
 * Events are built by CustomerIOTrackBuilder and sent by track(). Screens go through logScreen,
 * and profile attributes through setAttribute. Each of these paths, and identifyCurrentUser, reads
 * the analytics setting at the moment of sending. Many public methods are aliases that only
 * forward to another method, so a change in the target reaches every alias.
 */
package net.melnorex.app.utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import io.customer.sdk.CustomerIO;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.Friend;

/**
 * Reports screens, events and the user's profile attributes to Customer.io. Nothing is reported
 * while the user has turned the analytics setting (ANALYTICS_OPT_IN) off; clearing the identity
 * always goes through.
 */
public final class CustomerIOLogger {

    /** Every name is reported in lower case. */
    public interface Identified {
        /**
         * Any enum supplies name() on its own, so the enums below get ids without writing any
         * code.
         */
        String name();

        default String getId() {
            // For example SIGN_UP_GUEST becomes "sign_up_guest". Locale.ROOT keeps the result the
            // same on every device language; under a Turkish locale, for instance, "I" would
            // otherwise lower-case to a dotless i.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Each constant's lower-case id is the screen name that logScreen sends.
     */
    public enum ScreenName implements Identified {
        MENU, SIGN_UP, SIGN_UP_GUEST, CHANGE_PASSWORD, HISTORY_DETAILS,
        ADJUST_PHOTO, ADJUST_VIDEO, ADJUST_GREETING, SELECT_RECIPIENTS,
        FRAME_PREMIUM_ACCESS, FRAME_PREMIUM_ACCESS_MANAGEMENT,
        CREATE_EVENT, PREVIEW_EVENT, SEND_EVENT_TO,
        CALENDAR_SETUP, CALENDAR_LIST, CALENDAR_DETAILS, CALENDAR_PERMISSION, CALENDAR_FRAME_SELECTOR,
        CALENDAR_PROVIDER_SELECTOR, CALENDAR_NATIVE_SELECTOR,
        CALENDAR_ICAL_GUIDE, CALENDAR_ICLOUD_GUIDE, CALENDAR_YAHOO_GUIDE
    }

    /**
     * Screens that report themselves to Customer.io when shown.
     */
    public interface ScreenNameProvider {
        ScreenName getScreenName();
    }

    /**
     * Event names as Customer.io receives them, for example PAYWALL_OPENED is sent as
     * "paywall_opened".
     */
    public enum Event implements Identified {
        SCREEN_VIEWED, PERMISSION_REQUESTED, PERMISSION_GRANTED, SEE_SUBSCRIPTION, PAYWALL_OPENED,
        FRAME_ADDED, FRAME_REMOVED, FRAME_MEDIA_DELETED, FRAME_MEDIA_HIDDEN, FRAME_MEDIA_SHOWN,
        FRAME_MEDIA_DISPLAYED, GOOGLE_CAST_SESSION, CONTENT_SENDING_STARTED, ACCOUNT_CREATED,
        PROFILE_UPDATED
    }

    /**
     * Property keys set through putValue and putNumber; other keys, such as "frame_id", are
     * written as plain strings straight into properties.
     */
    public enum Parameter implements Identified {
        SUBSCRIPTION_BENEFIT_PAGE, PAYWALL_REASON, MEDIA_TYPE, MEDIA_SOURCE, MEDIA_COUNT,
        MEDIA_DURATION, NUMBER_OF_IMAGES, IDENTITY_PROVIDER
    }

    public enum Attribute implements Identified {
        FIRST_NAME, EMAIL, UNSUBSCRIBED, PROFILING_ALLOWED, IDENTITY_PROVIDER
    }

    /**
     * Groups the enums whose ids are sent as property or attribute values rather than as keys.
     */
    public static final class Value {
        public enum BenefitPage implements Identified {
            ONLINE_BACKUP, MANAGE_PHOTOS_REMOTELY, PHOTOS_AMOUNT, VIDEO_DURATION, GOOGLE_CAST,
            UNLIMITED_CALENDER_SYNC, COUNTDOWN, CALENDAR_TIMED_VIEW, SEND_EVENT,
            FULL_MELNOREX_PLUS_PACKAGE
        }

        public enum MediaType implements Identified {
            IMAGE, VIDEO, GREETING
        }

        public enum MediaSource implements Identified {
            FORWARDED, EXTERNAL, INTERNAL, FORWARDED_FROM_FRAME
        }

        public enum PaywallReason implements Identified {
            PHOTOS_AMOUNT_LIMIT, VIDEO_DURATION_LIMIT, CALENDAR_SYNC_LIMIT, SEND_EVENT, ONLINE_BACKUP
        }

        public enum IdentityProvider implements Identified {
            MELNOREX, GOOGLE, FACEBOOK
        }
    }

    /**
     * One Customer.io event: properties are put by the caller, and track() sends them.
     */
    public static final class CustomerIOTrackBuilder {
        public final Event event;
        /**
         * Putting the same key twice keeps only the last value.
         */
        public final HashMap<String, Object> properties = new HashMap<>();

        public CustomerIOTrackBuilder(Event event) {
            this.event = event;
        }

        public void putValue(Parameter parameter, Identified value) {
            // Stores the value's id, not the enum itself; logPaywall with PHOTOS_AMOUNT_LIMIT
            // gives "paywall_reason" → "photos_amount_limit".
            properties.put(parameter.getId(), value.getId());
        }

        public void putNumber(Parameter parameter, Number value) {
            properties.put(parameter.getId(), value);
        }

        public void track() {
            // The setting is checked when the event is sent, not when the builder is made, so an
            // event built while analytics is off is simply dropped.
            if (!isAllowed()) return;
            CustomerIO.instance().track(event.getId(), properties);
        }
    }

    /**
     * The user's analytics setting; it counts as given until the user turns it off.
     */
    private static boolean isAllowed() {
        // The setting is read on every call, so turning it off stops the very next report.
        return LocalData.getInstance().isAnalyticsOptIn();
    }

    public static void logScreen(ScreenName screenName) {
        if (!isAllowed()) return;
        CustomerIO.instance().screen(screenName.getId());
    }

    /**
     * Only forwards to logScreen.
     */
    public static void logScreenView(ScreenName screenName) {
        logScreen(screenName);
    }

    public static void trackScreen(ScreenName screenName) {
        logScreen(screenName);
    }

    public static void logPaywall(Value.PaywallReason reason) {
        // Sends PAYWALL_OPENED with one property, the reason's id.
        CustomerIOTrackBuilder event = new CustomerIOTrackBuilder(Event.PAYWALL_OPENED);
        event.putValue(Parameter.PAYWALL_REASON, reason);
        event.track();
    }

    /**
     * Like the three methods after it, this only forwards to logPaywall.
     */
    public static void logPaywallOpened(Value.PaywallReason reason) {
        logPaywall(reason);
    }

    public static void logPaywallReason(Value.PaywallReason reason) {
        logPaywall(reason);
    }

    public static void trackPaywall(Value.PaywallReason reason) {
        logPaywall(reason);
    }

    public static void trackPaywallReason(Value.PaywallReason reason) {
        logPaywall(reason);
    }

    public static void logPermissionGranted(String frameId, String permissionType) {
        CustomerIOTrackBuilder event = new CustomerIOTrackBuilder(Event.PERMISSION_GRANTED);
        // Both values are sent as given, including when they are null.
        event.properties.put("frame_id", frameId);
        event.properties.put("permission_type", permissionType);
        event.track();
    }

    public static void logFriendRemoved(String frameId) {
        // Sends the frame's id under "frame_id" with the FRAME_REMOVED event.
        CustomerIOTrackBuilder event = new CustomerIOTrackBuilder(Event.FRAME_REMOVED);
        event.properties.put("frame_id", frameId);
        event.track();
    }

    /**
     * A delivery the user starts sending: its first kind of media (greeting, then video, then
     * image), how many media it holds, its frames and where the media came from.
     */
    public static void trackDelivery(Delivery delivery) {
        // A null list counts as zero media of that kind.
        int greetings = delivery.getGreetings() == null ? 0 : delivery.getGreetings().size();
        int videos = delivery.getVideos() == null ? 0 : delivery.getVideos().size();
        int images = delivery.getImages() == null ? 0 : delivery.getImages().size();
        // Greeting wins over video, and video over image. One greeting plus two images gives
        // GREETING with a count of 3. No greetings, one video and four images give VIDEO with a
        // count of 5. No media at all falls to IMAGE with a count of 0.
        Value.MediaType type = greetings > 0 ? Value.MediaType.GREETING : videos > 0 ? Value.MediaType.VIDEO : Value.MediaType.IMAGE;

        // With no recipients an empty array is still sent under "frame_ids".
        ArrayList<String> frameIds = new ArrayList<>();
        if (delivery.getRecipients() != null) {
            for (Friend friend : delivery.getRecipients()) {
                frameIds.add(friend.getPeerId());
            }
        }

        CustomerIOTrackBuilder event = new CustomerIOTrackBuilder(Event.CONTENT_SENDING_STARTED);
        event.putValue(Parameter.MEDIA_TYPE, type);
        event.putNumber(Parameter.MEDIA_COUNT, greetings + videos + images);
        event.properties.put("frame_ids", frameIds.toArray(new String[0]));
        // The media source property is added only when the delivery holds a source.
        if (delivery.getMediaSource() != null) {
            event.putValue(Parameter.MEDIA_SOURCE, toMediaSource(delivery.getMediaSourceType()));
        }
        if (type == Value.MediaType.GREETING) {
            // Reaching this line means greetings > 0, so the list is non-null and has a first
            // entry.
            event.properties.put("media_template_id", delivery.getGreetings().get(0).getTemplateId());
        }
        event.track();
    }

    public static void logDelivery(Delivery delivery) {
        trackDelivery(delivery);
    }

    public static Value.MediaSource toMediaSource(Delivery.MediaSource mediaSource) {
        // Any source not listed below, such as the internal one, is reported as INTERNAL.
        switch (mediaSource) {
            case SOURCE_FORWARDED:
                return Value.MediaSource.FORWARDED;
            case SOURCE_EXTERNAL:
                return Value.MediaSource.EXTERNAL;
            case SOURCE_FORWARDED_FROM_FRAME:
                return Value.MediaSource.FORWARDED_FROM_FRAME;
            default:
                return Value.MediaSource.INTERNAL;
        }
    }

    /**
     * Identifies the signed-in user with the name and email the account holds.
     */
    public static void identifyCurrentUser() {
        if (!isAllowed()) return;
        UserAccountData account = UserAccountData.getInstance();
        String userId = account.getUserId();
        // Without a user id nothing is sent, so a session with no account is never identified.
        if (userId == null || userId.isEmpty()) return;
        HashMap<String, Object> attributes = new HashMap<>();
        // Name and email go in as the account returns them, null or not.
        attributes.put(Attribute.FIRST_NAME.getId(), account.getDisplayName());
        attributes.put(Attribute.EMAIL.getId(), account.getEmail());
        CustomerIO.instance().identify(userId, attributes);
    }

    public static void identifyUser() {
        identifyCurrentUser();
    }

    public static void clearUserIdentity() {
        // This skips the analytics check, so signing out clears the stored identity even while
        // reporting is off.
        CustomerIO.instance().clearIdentify();
    }

    /**
     * Sends a one-entry map, so each call updates exactly one profile attribute.
     */
    private static void setAttribute(Attribute attribute, Object value) {
        if (!isAllowed()) return;
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put(attribute.getId(), value);
        CustomerIO.instance().setProfileAttributes(attributes);
    }

    public static void updateProfile() {
        setAttribute(Attribute.FIRST_NAME, UserAccountData.getInstance().getDisplayName());
    }

    public static void logProfileUpdated() {
        // The attribute update and the event each check the setting on their own.
        updateProfile();
        new CustomerIOTrackBuilder(Event.PROFILE_UPDATED).track();
    }

    public static void setUnsubscribed(boolean unsubscribed) {
        setAttribute(Attribute.UNSUBSCRIBED, unsubscribed);
    }

    public static void updatePreference(boolean unsubscribed) {
        setUnsubscribed(unsubscribed);
    }

    public static void updatePersonalizedMessagesOptIn() {
        // A user who never stored this choice counts as allowing it (default true).
        setAttribute(Attribute.PROFILING_ALLOWED, LocalData.getInstance().preferences.getBoolean("PERSONALIZED_MESSAGES_OPT_IN", true));
    }

    public static void setIdentityProvider(Value.IdentityProvider provider) {
        // The provider is sent as its lower-case id, for example GOOGLE as "google".
        setAttribute(Attribute.IDENTITY_PROVIDER, provider.getId());
    }

    public static void trackIdentityProvider(Value.IdentityProvider provider) {
        setIdentityProvider(provider);
    }

    /**
     * A new account: identified first, so its marketing choice lands on the new profile.
     */
    public static void logAccountCreated(boolean marketingAccepted) {
        identifyCurrentUser();
        // The stored flag is the inverse of the choice: accepting marketing sets unsubscribed to
        // false. If identification returned early, this lands on whatever profile is current.
        setUnsubscribed(!marketingAccepted);
        new CustomerIOTrackBuilder(Event.ACCOUNT_CREATED).track();
    }
}
