/*
 * Catalogues the premium features offered with a subscription. Each constant bundles drawable and
 * string resource ids for its icon, title, description, tip and summary, an ActionType for where
 * its action leads, a logger BenefitPage value, a group name and an analytics key. Every value is
 * set once by the constructor into public final fields, so callers read the fields directly.
 * isPlusExclusive picks out a fixed subset of constants by identity.
 */
package net.melnorex.app.data.model;

import net.melnorex.app.R;
import net.melnorex.app.utilities.CustomerIOLogger;

public enum SubscriptionFeature {
    /**
     * A tip id of 0 means the feature has no tip: BACKUP, MANAGE_FRAME_PHOTOS, GOOGLE_CAST,
     * COUNTDOWN, TIMED_VIEW and FULL_PLUS_PACKAGES all pass 0, so code showing tips must check for
     * 0.
     */
    BACKUP(
            R.drawable.ic_backup,
            R.string.feature_title_backup, R.string.feature_description_backup,
            ActionType.CLOUD_BACKUP, CustomerIOLogger.Value.BenefitPage.ONLINE_BACKUP,
            "management", "cloud_backup", 0, R.string.feature_summary_backup
    ),
    MANAGE_FRAME_PHOTOS(
            R.drawable.ic_manage_frame_feature,
            R.string.feature_title_manage_frame, R.string.feature_description_manage_frame,
            ActionType.MANAGE_FRAMES, CustomerIOLogger.Value.BenefitPage.MANAGE_PHOTOS_REMOTELY,
            "management", "manage_frame_photos", 0, R.string.feature_summary_manage_frame
    ),
    /**
     * MORE_PHOTOS and LONGER_VIDEOS share GALLERY_PICKER, so anything switching on actionType
     * treats both the same. They differ only in resources, benefit page and key.
     */
    MORE_PHOTOS(
            R.drawable.ic_photo_feature,
            R.string.feature_title_more_photos, R.string.feature_description_more_photos,
            ActionType.GALLERY_PICKER, CustomerIOLogger.Value.BenefitPage.PHOTOS_AMOUNT,
            "sharing", "send_more_photos", R.string.feature_tip_more_photos,
            R.string.feature_summary_more_photos
    ),
    LONGER_VIDEOS(
            R.drawable.ic_video_feature,
            R.string.feature_title_longer_videos, R.string.feature_description_longer_videos,
            ActionType.GALLERY_PICKER, CustomerIOLogger.Value.BenefitPage.VIDEO_DURATION,
            "sharing", "send_longer_videos", R.string.feature_tip_longer_videos,
            R.string.feature_summary_longer_videos
    ),
    GOOGLE_CAST(
            R.drawable.ic_gcast_feature,
            R.string.title_google_cast, R.string.feature_description_google_cast,
            ActionType.MANAGE_FRAMES, CustomerIOLogger.Value.BenefitPage.GOOGLE_CAST,
            "management", "google_cast", 0, R.string.feature_summary_google_cast
    ),
    UNLIMITED_CALENDARS(
            R.drawable.ic_sync_calendar_feature,
            R.string.feature_title_unlimited_calendars, R.string.feature_description_unlimited_calendars,
            ActionType.CALENDAR_SETUP, CustomerIOLogger.Value.BenefitPage.UNLIMITED_CALENDER_SYNC,
            "calendar", "unlimited_sync_calendars", R.string.feature_tip_unlimited_calendars,
            R.string.feature_summary_unlimited_calendars
    ),
    COUNTDOWN(
            R.drawable.ic_timer_feature,
            R.string.feature_title_countdown, R.string.feature_description_countdown,
            ActionType.MANAGE_PREMIUM_FRAMES, CustomerIOLogger.Value.BenefitPage.COUNTDOWN,
            "calendar", "countdown", 0, R.string.feature_summary_countdown
    ),
    TIMED_VIEW(
            R.drawable.ic_timed_view_feature,
            R.string.feature_title_timed_view, R.string.feature_description_timed_view,
            ActionType.MANAGE_PREMIUM_FRAMES, CustomerIOLogger.Value.BenefitPage.CALENDAR_TIMED_VIEW,
            "calendar", "calendar_timed_view", 0, R.string.feature_summary_timed_view
    ),
    SEND_EVENT(
            R.drawable.ic_send_event_feature,
            R.string.feature_title_send_event, R.string.feature_description_send_event,
            ActionType.SEND_EVENT, CustomerIOLogger.Value.BenefitPage.SEND_EVENT,
            "calendar", "send_event", R.string.feature_title_send_event,
            R.string.feature_summary_send_event
    ),
    /**
     * This is the only constant with descriptionResId 0, the only one with ActionType.NONE and the
     * only one in the "overview" group. Code that reads its description must handle the 0.
     */
    FULL_PLUS_PACKAGES(
            R.drawable.ic_star,
            R.string.title_plus_features, 0,
            ActionType.NONE, CustomerIOLogger.Value.BenefitPage.FULL_MELNOREX_PLUS_PACKAGE,
            "overview", "full_plus_packages", 0, R.string.sub_summary_full_plus_packages
    );

    /**
     * At least one constant uses each value. NONE marks a feature with no action to take.
     */
    public enum ActionType {
        MANAGE_FRAMES, GALLERY_PICKER, CALENDAR_SETUP, MANAGE_PREMIUM_FRAMES, SEND_EVENT, CLOUD_BACKUP, NONE
    }

    public final int iconResId;
    public final int titleResId;
    public final int descriptionResId;
    public final ActionType actionType;
    /**
     * Group name. The current constants use only "management", "sharing", "calendar" and
     * "overview".
     */
    public final String category;
    /**
     * Distinct for every constant, for example "send_more_photos" for MORE_PHOTOS.
     */
    public final String analyticsKey;
    public final int tipResId;
    public final int summaryResId;
    /**
     * Id of a string holding the YouTube id of the feature's intro video. No feature has one, so
     * it is 0 (no video) for all of them.
     */
    public final int videoResId = 0;
    public final CustomerIOLogger.Value.BenefitPage benefitPage;

    /**
     * The parameter order differs from the field order: benefitPage comes fifth, before category
     * and analyticsKey. New constants must follow this signature, not the field list.
     */
    SubscriptionFeature(int iconResId, int titleResId, int descriptionResId, ActionType actionType, CustomerIOLogger.Value.BenefitPage benefitPage, String category, String analyticsKey, int tipResId, int summaryResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.actionType = actionType;
        this.benefitPage = benefitPage;
        this.category = category;
        this.analyticsKey = analyticsKey;
        this.tipResId = tipResId;
        this.summaryResId = summaryResId;
    }

    /**
     * Returns true for the calendar features and the full package overview.
     */
    public final boolean isPlusExclusive() {
        // Constants are compared by identity rather than by category. A new "calendar" constant is
        // therefore left out unless it is added to this list.
        return this == UNLIMITED_CALENDARS
                || this == COUNTDOWN
                || this == TIMED_VIEW
                || this == SEND_EVENT
                || this == FULL_PLUS_PACKAGES;
    }
}
