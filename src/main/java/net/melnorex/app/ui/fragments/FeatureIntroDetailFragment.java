package net.melnorex.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;

import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.databinding.FragmentFeatureIntroDetailBinding;
import net.melnorex.app.ui.MelnorexPlusSlideListener;
import net.melnorex.app.ui.dialog.FrameSelectionBottomSheet;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.DialogHelper;

import unnamed.DialogClickListener2;
import unnamed.FeatureIntroClickListener;
import unnamed.FriendPickerListener;
import unnamed.ThrowHelper;

/**
 * This fragment displays the details for a specific subscription feature.
 */
public class FeatureIntroDetailFragment extends Fragment {

    /**
     * The feature is stored by its enum constant name and read back with valueOf in onViewCreated,
     * so this value must match an existing SubscriptionFeature constant.
     */
    private static final String ARG_FEATURE_NAME = "arg_feature_name";
    private static final String ARG_IS_FROM_PAYWALL = "ARG_IS_FROM_PAYWALL";

    /**
     * Opened as the fragment is constructed, before any view exists, and tied to the fragment's
     * lifecycle rather than its view's.
     */
    public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());
    public FragmentFeatureIntroDetailBinding binding;
    public SubscriptionFeature feature;
    /**
     * Stays null until onCreateView has found every view, so chooseFrame does nothing before that.
     */
    public RealmResults<Friend> friends;

    /**
     * Creates a new instance of this Fragment with associated feature.
     *
     * @param feature       the feature information to display.
     * @param isFromPaywall whether the fragment is opened from the paywall.
     * @return A new instance of this Fragment.
     */
    public static FeatureIntroDetailFragment newInstance(SubscriptionFeature feature, boolean isFromPaywall) {
        // The feature goes into the arguments bundle, so it is still there when the system
        // recreates the fragment. The feature must not be null, since its name() is read here.
        FeatureIntroDetailFragment fragment = new FeatureIntroDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FEATURE_NAME, feature.name());
        args.putBoolean(ARG_IS_FROM_PAYWALL, isFromPaywall);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks run in order: the paywall flag first, then a hosting MelnorexPlusSlideListener, then
     * finishing the activity. If the fragment has no activity and did not come from the paywall,
     * nothing happens.
     */
    public final void exitFragment() {
        // If we came from the paywall, pop this fragment's backstack entry.
        if (getArguments() != null && getArguments().getBoolean(ARG_IS_FROM_PAYWALL, false)) {
            getParentFragmentManager().popBackStack();
        } else if (getActivity() instanceof MelnorexPlusSlideListener) {
            // Otherwise let the hosting activity close the feature intro.
            ((MelnorexPlusSlideListener) getActivity()).onSlideEnded();
        } else if (getActivity() != null) {
            // As a final fallback, just finish the activity.
            getActivity().finish();
        }
    }


    /**
     * Initiates the frame selection process for a premium feature.
     * It handles cases where the user has zero, one, or multiple friends,
     * displaying the appropriate UI (a dialog for error, a result for single,
     * or the bottom sheet for multiple).
     *
     * @param subtitleResId The string resource for the subtitle of the frame selection bottom sheet.
     * @param listener      The listener to be notified when a frame is selected.
     */
    public final void chooseFrame(@StringRes int subtitleResId, @NonNull FrameSelectionBottomSheet.OnFrameSelectedListener listener) {
        // Returns silently when the view has not been created yet.
        if (friends == null) return;

        // size() returns an int, which is widened here.
        final long friendCount = friends.size();

        if (friendCount == 0) {
            // If we somehow entered this state, show an error.
            final Context context = requireContext();
            DialogHelper.showMessageDialog(
                    context,
                    context.getString(R.string.dialog_title_error_occurred),
                    context.getString(R.string.dialog_message_create_friend_and_try_again),
                    R.string.common_ok,
                    new DialogClickListener2((byte) 14, this)
            );
        } else if (friendCount == 1) {
            // If only one frame exists, select it automatically.
            Friend friend = friends.get(0);
            // Throws NullPointerException if the single result is null, instead of passing a null
            // frame on.
            Objects.requireNonNull(friend);
            // Directly trigger the selection logic
            listener.onFrameSelected(friend.getPeerId());
        } else {
            // If multiple frames exist, show the selection dialog.
            final String title = getString(R.string.frame_selection_sheet_title);
            final String subtitle = getString(subtitleResId);
            final String requestKey = "req_key_frame_selection";

            // The listener is registered on the activity's fragment manager under the same key the
            // sheet receives in its arguments. It is bound to this fragment's lifecycle, so it is
            // dropped when the fragment is destroyed.
            requireActivity().getSupportFragmentManager().setFragmentResultListener(
                    requestKey,
                    this,
                    new FriendPickerListener(this, (byte) 3)
            );

            final FragmentManager fragmentManager = getParentFragmentManager();
            final FrameSelectionBottomSheet sheet = new FrameSelectionBottomSheet();
            // The selection callback is set directly on the sheet's field. Title, subtitle and
            // request key go through the arguments bundle.
            sheet.listener = listener;

            Bundle args = new Bundle();
            args.putString("arg_title", title);
            args.putString("arg_subtitle", subtitle);
            args.putString("arg_request_key", requestKey);
            sheet.setArguments(args);

            sheet.show(fragmentManager, "FrameSelectionBottomSheet");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_feature_intro_detail, container, false);
        // Bind the views by hand and report the first one that is missing.
        int missingId = R.id.closeButton;
        MaterialButton closeButton = ViewBindings.findChildViewById(view, missingId);
        if (closeButton != null) {
            missingId = R.id.secondaryAction;
            TextView secondaryAction = ViewBindings.findChildViewById(view, missingId);
            if (secondaryAction != null) {
                missingId = R.id.primaryButton;
                MaterialButton primaryButton = ViewBindings.findChildViewById(view, missingId);
                if (primaryButton != null) {
                    missingId = R.id.closeIcon;
                    ImageView closeIcon = ViewBindings.findChildViewById(view, missingId);
                    if (closeIcon != null) {
                        missingId = R.id.backIcon;
                        ImageView backIcon = ViewBindings.findChildViewById(view, missingId);
                        if (backIcon != null) {
                            missingId = R.id.featureImage;
                            ImageView featureImage = ViewBindings.findChildViewById(view, missingId);
                            if (featureImage != null) {
                                missingId = R.id.scrollView;
                                NestedScrollView scrollView = ViewBindings.findChildViewById(view, missingId);
                                if (scrollView != null) {
                                    missingId = R.id.descriptionText;
                                    TextView descriptionText = ViewBindings.findChildViewById(view, missingId);
                                    if (descriptionText != null) {
                                        missingId = R.id.titleText;
                                        TextView titleText = ViewBindings.findChildViewById(view, missingId);
                                        if (titleText != null) {
                                            // The layout root must be a ConstraintLayout, or this
                                            // cast throws.
                                            binding = new FragmentFeatureIntroDetailBinding((ConstraintLayout) view,
                                                    closeButton, secondaryAction, primaryButton, closeIcon, backIcon,
                                                    featureImage, descriptionText, titleText);
                                            // The friend query runs only after every required view
                                            // has been found.
                                            friends = FriendRepository.getFriends(realm);
                                            return binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. The message gives the resource name
        // of missingId.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the views from being held after they are destroyed. binding
        // is null until the next onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered with the view's lifecycle owner, so the callback is removed with the view.
        // Back presses go through exitFragment instead of the default back handling.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                exitFragment();
            }
        });

        String featureName = null;
        if (getArguments() != null) {
            featureName = getArguments().getString(ARG_FEATURE_NAME);
        }
        if (featureName != null) {
            // valueOf throws IllegalArgumentException for a name that is not a SubscriptionFeature
            // constant.
            feature = SubscriptionFeature.valueOf(featureName);
        }

        if (feature != null) {
            // Logged on every view creation, so a view that is created again logs again.
            AnalyticsEvents.logFeatureIntroShown(feature);
        }

        if (feature != null && binding != null) {
            binding.featureImage.setImageResource(feature.iconResId);

            // 0 means no detail title. For example, detailTitleRes 0 with titleRes X shows X.
            int dialogTitle = feature.tipResId == 0 ? feature.titleResId : feature.tipResId;

            binding.titleText.setText(dialogTitle);
            binding.descriptionText.setText(feature.descriptionResId);

            boolean isFromPaywall = getArguments() != null && getArguments().getBoolean(ARG_IS_FROM_PAYWALL, false);

            // By default, hide both icons.
            binding.closeIcon.setVisibility(View.GONE);
            binding.backIcon.setVisibility(View.GONE);

            // Coming from the paywall, show one icon depending on whether the feature is premium.
            if (isFromPaywall) {
                if (feature.isPlusExclusive()) {
                    binding.backIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.closeIcon.setVisibility(View.VISIBLE);
                }
            }

            final boolean featureHasAction = feature != null && feature.actionType != SubscriptionFeature.ActionType.NONE;
            boolean shouldShowGoToFeatureButton;
            // Premium features that have an action need hasPremium. Every other feature needs only
            // hasSubscription.
            if (featureHasAction && feature.isPlusExclusive()) {
                shouldShowGoToFeatureButton = UserAccountData.getInstance().isPremium();
            } else {
                shouldShowGoToFeatureButton = SubscriptionRepository.hasActiveSubscription();
            }



            // "Go to feature" appears only when the user is entitled and the feature has an
            // action. Otherwise the "Try it out" texts are used.
            if (shouldShowGoToFeatureButton && featureHasAction) {
                binding.primaryButton.setText(R.string.feature_sheet_cta_go_to_feature);
                binding.secondaryAction.setText(R.string.frame_selection_sheet_cta_cancel);
                // Only show the secondary action if the feature defines one.
                binding.secondaryAction.setVisibility(feature.tipResId != 0 ? View.VISIBLE : View.GONE);
            } else {
                // Otherwise, it's the standard "Try it out" flow.
                binding.primaryButton.setText(R.string.feature_sheet_try_it_out);
                binding.secondaryAction.setText(R.string.feature_sheet_learn_more);
                binding.secondaryAction.setVisibility(View.VISIBLE);
            }

            binding.closeButton.setText(R.string.common_close);
        }

        // These listeners are attached even when no feature was resolved from the arguments.
        binding.closeButton.setOnClickListener(new FeatureIntroClickListener(this, (byte) 0));
        binding.primaryButton.setOnClickListener(new FeatureIntroClickListener(this, (byte) 1));
        binding.secondaryAction.setOnClickListener(new FeatureIntroClickListener(this, (byte) 2));
    }
}
