/*
 * Handles three kinds of clicks on a feature introduction screen, all acting on the same fragment.
 * Kind 0 closes the fragment. Kind 1 is the try action: it runs the feature's action when the user
 * has the needed access, or otherwise sends the user to the subscription screen. Any other kind
 * opens the feature's video for entitled users, or else logs an event and shows the plan
 * comparison sheet. Access depends on whether the feature is plus-exclusive: exclusive features
 * need a premium account, and the rest need an active subscription.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.Lazy;

import net.melnorex.app.R;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.ui.PlanComparisonSheet;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.ASubscription;
import net.melnorex.app.ui.activities.AYouTubeVideo;
import net.melnorex.app.ui.activities.calendar.ASendEventTo;
import net.melnorex.app.ui.activities.calendar.CalendarSetupBottomSheet;
import net.melnorex.app.ui.activities.premium.AManagePremiumFrames;
import net.melnorex.app.ui.fragments.FeatureIntroDetailFragment;
import net.melnorex.app.utilities.AnalyticsEvents;

public final class FeatureIntroClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 is the try action, and anything else is the video-or-plans action.
     */
    public final byte kind;
    public final FeatureIntroDetailFragment fragment;

    public FeatureIntroClickListener(FeatureIntroDetailFragment featureIntroDetailFragment, byte kind) {
        this.kind = kind;
        this.fragment = featureIntroDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean hasAction;
        boolean hasAccess;
        byte kind = this.kind;
        final FeatureIntroDetailFragment featureIntroDetailFragment = this.fragment;
        switch (kind) {
            case 0:
                featureIntroDetailFragment.exitFragment();
                return;
            case 1:
                SubscriptionFeature subscriptionFeature = featureIntroDetailFragment.feature;
                // A missing feature, or one whose action type is NONE, counts as having no action,
                // which later routes the click to the subscription screen.
                if (subscriptionFeature != null && subscriptionFeature.actionType != SubscriptionFeature.ActionType.NONE) {
                    hasAction = true;
                } else {
                    hasAction = false;
                }
                // Plus-exclusive features with an action need a premium account. All others,
                // including the no-action case, check for an active subscription.
                if (hasAction && subscriptionFeature.isPlusExclusive()) {
                    SubscriptionRepository.getInstance();
                    hasAccess = UserAccountData.getInstance().isPremium();
                } else {
                    SubscriptionRepository.getInstance();
                    hasAccess = SubscriptionRepository.hasActiveSubscription();
                }
                // Both conditions are needed. For example, a subscriber tapping a feature whose
                // action is NONE still lands on the subscription screen below.
                if (hasAccess && hasAction) {
                    SubscriptionFeature subscriptionFeature2 = featureIntroDetailFragment.feature;
                    subscriptionFeature2.getClass();
                    AnalyticsEvents analyticsEvents = new AnalyticsEvents("subscription_onboarding_try_pressed");
                    String str = subscriptionFeature2.analyticsKey;
                    analyticsEvents.bundle.putString("feature_name", str);
                    analyticsEvents.trackToAllProviders();
                    // If the fragment has lost its activity, the action switch is skipped and the
                    // click only records the analytics event above.
                    if (featureIntroDetailFragment.feature != null && featureIntroDetailFragment.getActivity() != null) {
                        final Activity activity = featureIntroDetailFragment.getActivity();
                        // Cases follow the ordinal of the action type enum, so reordering its
                        // constants changes which action runs. Ordinals above 5 do nothing.
                        switch (featureIntroDetailFragment.feature.actionType.ordinal()) {
                            case 0:
                                // Opens frame selection with the manage subtitle; the chosen item
                                // is handled by FriendPickerListener kind 0.
                                featureIntroDetailFragment.chooseFrame(R.string.frame_selection_sheet_subtitle_manage, new FriendPickerListener(featureIntroDetailFragment, (byte) 0));
                                return;
                            case 1:
                                featureIntroDetailFragment.startActivity(new Intent(featureIntroDetailFragment.getActivity(), AGalleryPicker.class));
                                // Finishing the host activity after starting the gallery picker
                                // means going back does not return to this intro.
                                activity.finish();
                                return;
                            case 2:
                                // The result listener is registered before the sheet is shown,
                                // under the same request key, so the sheet's result reaches
                                // FriendPickerListener kind 2.
                                featureIntroDetailFragment.requireActivity().getSupportFragmentManager().setFragmentResultListener("req_key_calendar_setup", featureIntroDetailFragment, new FriendPickerListener(featureIntroDetailFragment, (byte) 2));
                                CalendarSetupBottomSheet.showForPeer(featureIntroDetailFragment.requireActivity(), null, null, "req_key_calendar_setup");
                                return;
                            case 3:
                                featureIntroDetailFragment.startActivity(new Intent(featureIntroDetailFragment.getActivity(), AManagePremiumFrames.class));
                                activity.finish();
                                return;
                            case 4:
                                featureIntroDetailFragment.startActivity(new Intent(featureIntroDetailFragment.getActivity(), ASendEventTo.class));
                                activity.finish();
                                return;
                            case 5:
                                // Same frame selection as ordinal 0, but with the backup subtitle
                                // and FriendPickerListener kind 1.
                                featureIntroDetailFragment.chooseFrame(R.string.frame_selection_sheet_subtitle_backup, new FriendPickerListener(featureIntroDetailFragment, (byte) 1));
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                }
                // Reached when the user lacks access or the feature has no action.
                FragmentActivity requireActivity = featureIntroDetailFragment.requireActivity();
                // When already inside the subscription activity, its fragment back stack is popped
                // instead of launching another instance.
                if (requireActivity instanceof ASubscription) {
                    requireActivity.getSupportFragmentManager().popBackStack((String) null, 1);
                    return;
                }
                // Otherwise, the subscription activity is started with an added intent flag.
                Intent intent = new Intent(requireActivity, ASubscription.class);
                intent.addFlags(67108864);
                featureIntroDetailFragment.startActivity(intent);
                return;
            default:
                // This path reads feature without a null check, so it requires the fragment to
                // have a feature.
                boolean plusOnly = featureIntroDetailFragment.feature.isPlusExclusive();
                SubscriptionRepository.getInstance();
                if (plusOnly ? UserAccountData.getInstance().isPremium() : SubscriptionRepository.hasActiveSubscription()) {
                    int videoResId = featureIntroDetailFragment.feature.videoResId;
                    // A video resource id of 0 means there is no video, so entitled users without
                    // a video fall through to the plan comparison, as non-entitled users do.
                    if (videoResId != 0) {
                        String string = featureIntroDetailFragment.getString(videoResId);
                        Context requireContext = featureIntroDetailFragment.requireContext();
                        Lazy lazyInstance = AYouTubeVideo.lazyValue;
                        string.getClass();
                        // The video id string is resolved from resources and passed as the
                        // extra_video_id extra.
                        requireContext.startActivity(new Intent(requireContext, AYouTubeVideo.class).putExtra("extra_video_id", string));
                        return;
                    }
                }
                // Logs the plan comparison with the feature information page as interaction source
                // before showing the sheet.
                AnalyticsEvents analyticsEvents2 = new AnalyticsEvents("subscription_compare_plans");
                analyticsEvents2.bundle.putString("interaction_source", "feature_information_page");
                analyticsEvents2.trackToAllProviders();
                new PlanComparisonSheet().show(featureIntroDetailFragment.getParentFragmentManager(), "PlanComparisonSheet");
                return;
        }
    }
}
