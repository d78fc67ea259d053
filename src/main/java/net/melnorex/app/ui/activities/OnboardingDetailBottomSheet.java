/*
 * Shows subscription onboarding in a bottom sheet, as either an overview listing categories or one
 * category's list of features. The current screen lives in the fragment's argument bundle as a
 * setup-type string plus a premium flag. navigateToSetup rewrites those arguments, copies the type
 * to the host activity, tracks an analytics event for real categories, and then re-runs
 * onViewCreated. onViewCreated clears and rebuilds the title, subtitle, feature rows and primary
 * button from the arguments. The binding exists only between onCreateView and onDestroyView, so
 * the row-adding methods only work while the view is alive.
 */
package net.melnorex.app.ui.activities;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import net.melnorex.app.R;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.databinding.ItemFeatureRowBinding;
import net.melnorex.app.databinding.SubscriptionOnboardingBinding;
import net.melnorex.app.utilities.AnalyticsEvents;

import unnamed.ActionClickListener;
import unnamed.OnboardingClickListener;
import unnamed.OnboardingClickListener2;
import unnamed.OnboardingKeyListener;
import unnamed.ThrowHelper;

/**
 * Bottom sheet for subscription onboarding.
 */
public class OnboardingDetailBottomSheet extends BottomSheetDialogFragment {
    /**
     * Keys into the argument bundle. Setup type and premium flag are read back on every rebuild,
     * so the bundle is the single source of the screen state.
     */
    private static final String ARG_SETUP_TYPE = "setup_type";
    private static final String ARG_IS_PREMIUM = "is_premium";
    private static final String ARG_CLOSE_REQUEST_KEY = "arg_close_request_key";
    /**
     * Setup types that onViewCreated recognises. Any other string matches no case: the title and
     * subtitle stay untouched, no rows are added, and the primary button still shows Back.
     */
    private static final String SETUP_TYPE_VIEW_OVERVIEW = "VIEW_OVERVIEW";
    private static final String SETUP_TYPE_VIEW_SHARING = "VIEW_SHARING";
    private static final String SETUP_TYPE_VIEW_MANAGEMENT = "VIEW_MANAGEMENT";
    private static final String SETUP_TYPE_VIEW_CALENDAR = "VIEW_CALENDAR";
    /**
     * Non-null only from a successful onCreateView until onDestroyView clears it.
     */
    public SubscriptionOnboardingBinding binding;

    /**
     * Puts the starting screen into the arguments; nothing is drawn until the view is created.
     * Passing "VIEW_OVERVIEW" opens on the category list, and any other recognised type opens that
     * category directly.
     */
    public static OnboardingDetailBottomSheet newInstance(@NonNull String setupType, @NonNull String closeRequestKey, boolean isPremium) {
        OnboardingDetailBottomSheet sheet = new OnboardingDetailBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_SETUP_TYPE, setupType);
        args.putBoolean(ARG_IS_PREMIUM, isPremium);
        args.putString(ARG_CLOSE_REQUEST_KEY, closeRequestKey);
        sheet.setArguments(args);
        return sheet;
    }

    /**
     * The first string fills the title view and the second fills the subtitle view.
     */
    public final void addFeatureRow(@NonNull String title, @NonNull String subtitle, @DrawableRes int iconRes, @NonNull View.OnClickListener clickListener) {
        // The two-argument view-binding inflate only borrows the container for layout params and
        // does not attach the row. The addView at the end attaches it, so rows appear in call
        // order.
        ItemFeatureRowBinding rowBinding = ItemFeatureRowBinding.inflate(getLayoutInflater(), binding.featureContainer);
        View row = rowBinding.getRoot();
        rowBinding.subtitle.setText(subtitle);
        rowBinding.title.setText(title);
        // The drawable goes to secondaryIcon, while the icon view is only made visible.
        rowBinding.secondaryIcon.setImageResource(iconRes);
        rowBinding.icon.setVisibility(View.VISIBLE);
        row.setOnClickListener(clickListener);
        binding.featureContainer.addView(row);
    }

    /**
     * Builds a feature row like addFeatureRow, but its texts are string resources from the
     * feature. Its click listener gets the feature itself rather than a caller-supplied listener.
     */
    public final void addSubscriptionFeature(@NonNull SubscriptionFeature feature) {
        ItemFeatureRowBinding rowBinding = ItemFeatureRowBinding.inflate(getLayoutInflater(), binding.featureContainer);
        View row = rowBinding.getRoot();
        rowBinding.subtitle.setText(feature.summaryResId);
        rowBinding.title.setText(feature.titleResId);
        int iconRes;
        // Chooses the drawable by the enum's declaration position, so reordering
        // SubscriptionFeature changes which icon each feature shows. Position 3, for example,
        // yields ic_video_feature. Positions above 8 fall back to the feature's own iconResId.
        switch (feature.ordinal()) {
            case 0:
                iconRes = R.drawable.ic_backup;
                break;
            case 1:
                iconRes = R.drawable.ic_directions;
                break;
            case 2:
                iconRes = R.drawable.ic_photo_feature;
                break;
            case 3:
                iconRes = R.drawable.ic_video_feature;
                break;
            case 4:
                iconRes = R.drawable.ic_gcast_feature;
                break;
            case 5:
                iconRes = R.drawable.ic_sync_calendar_feature;
                break;
            case 6:
                iconRes = R.drawable.ic_timer_feature;
                break;
            case 7:
                iconRes = R.drawable.ic_timed_view_feature;
                break;
            case 8:
                iconRes = R.drawable.ic_send_event_feature;
                break;
            default:
                iconRes = feature.iconResId;
                break;
        }
        rowBinding.secondaryIcon.setImageResource(iconRes);
        rowBinding.icon.setVisibility(View.VISIBLE);
        row.setOnClickListener(new ActionClickListener(this, feature, (byte) 13));
        binding.featureContainer.addView(row);
    }

    /**
     * Resolves the current sheet position from arguments and dismisses only when already at overview,
     * otherwise returns to the overview.
     */
    public final void dismissIfOverview() {
        // With no arguments the type defaults to overview, so a sheet without arguments is
        // dismissed rather than navigated.
        String type = getArguments() != null ? getArguments().getString(ARG_SETUP_TYPE,
                SETUP_TYPE_VIEW_OVERVIEW)
                : SETUP_TYPE_VIEW_OVERVIEW;
        boolean isPremium = getArguments() != null && getArguments().getBoolean(ARG_IS_PREMIUM, false);
        if (SETUP_TYPE_VIEW_OVERVIEW.equals(type)) {
            dismiss();
        } else {
            navigateToSetup(SETUP_TYPE_VIEW_OVERVIEW, isPremium);
        }
    }

    /**
     * Only ASubscriptionWelcome and ASubscriptionActive receive the category. Any other host,
     * including ASubscription, is left unchanged.
     */
    public final void setHostCategory(@NonNull String setupType) {
        if (getActivity() instanceof ASubscriptionWelcome) {
            ((ASubscriptionWelcome) getActivity()).hostCategory = setupType;
        } else if (getActivity() instanceof ASubscription) {
            // ASubscription keeps no host category
        } else if (getActivity() instanceof ASubscriptionActive) {
            ((ASubscriptionActive) getActivity()).hostCategory = setupType;
        }
    }

    /**
     * Switches the visible onboarding category and syncs host state/analytics.
     */
    public final void navigateToSetup(@NonNull String setupType, boolean isPremium) {
        // Analytics fire only for the three category types. VIEW_CALENDAR, for example, maps to
        // category_name "calendar", while overview and unrecognised strings send nothing.
        if (!SETUP_TYPE_VIEW_OVERVIEW.equals(setupType)) {
            String categoryName = "";
            switch (setupType) {
                case SETUP_TYPE_VIEW_SHARING: categoryName = "sharing"; break;
                case SETUP_TYPE_VIEW_MANAGEMENT: categoryName = "management"; break;
                case SETUP_TYPE_VIEW_CALENDAR: categoryName = "calendar"; break;
            }
            if (!categoryName.isEmpty()) {
                AnalyticsEvents events = new AnalyticsEvents("subscription_onboarding_category_pressed");
                events.params.putString("category_name", categoryName);
                events.track();
            }
        }

        setHostCategory(setupType);
        // The arguments are changed in place because onViewCreated reads its screen from them. If
        // the fragment has no arguments, the new type is not stored and the rebuild falls back to
        // overview.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString(ARG_SETUP_TYPE, setupType);
            arguments.putBoolean(ARG_IS_PREMIUM, isPremium);
        }
        
        // Calling onViewCreated again with a null saved state rebuilds the current view in place.
        // Before the view exists this step is skipped, and the stored arguments take effect when
        // the view is first created.
        if (getView() != null) {
            onViewCreated(getView(), null);
        }
    }

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog comes from BottomSheetDialogFragment, and a key listener holding this
        // fragment is attached to it before it is returned.
        dialog.setOnKeyListener(new OnboardingKeyListener(this));
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscription_onboarding, container, false);

        // bind the required child views, remembering the first one that is missing
        int missingId = R.id.closeButton;
        // Each lookup first sets missingId to its own ID, so a failure reports the first absent
        // view. If closeButton is found but scrollView is missing, the message names scrollView.
        // scrollView and card are required here but are not passed to the binding.
        ImageButton closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
        if (closeButton != null) {
            missingId = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
            if (scrollView != null) {
                missingId = R.id.featureContainer;
                LinearLayout featureContainer = ViewBindings.findChildViewById(view, R.id.featureContainer);
                if (featureContainer != null) {
                    missingId = R.id.skipButton;
                    MaterialButton skipButton = ViewBindings.findChildViewById(view, R.id.skipButton);
                    if (skipButton != null) {
                        missingId = R.id.card;
                        MaterialCardView card = ViewBindings.findChildViewById(view, R.id.card);
                        if (card != null) {
                            missingId = R.id.titleText;
                            TextView titleText = ViewBindings.findChildViewById(view, R.id.titleText);
                            if (titleText != null) {
                                missingId = R.id.primaryButton;
                                MaterialButton primaryButton = ViewBindings.findChildViewById(view, R.id.primaryButton);
                                if (primaryButton != null) {
                                    missingId = R.id.subtitleText;
                                    TextView subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText);
                                    if (subtitleText != null) {
                                        binding = new SubscriptionOnboardingBinding((ConstraintLayout) view, closeButton,
                                                featureContainer, skipButton, titleText, primaryButton, subtitleText);
                                        return binding.getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required lookup returned null. The message carries the full
        // resource name of missingId.
        ThrowHelper.throwNullPointer("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, addFeatureRow, addSubscriptionFeature and onViewCreated would hit a null
        // binding, so navigation must not run between view destruction and re-creation.
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog d = (BottomSheetDialog) getDialog();
            View bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                // Makes the sheet container fill the parent's height.
                params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                // State 3 is BottomSheetBehavior.STATE_EXPANDED. Together with skipCollapsed, a
                // downward drag goes to hidden instead of stopping at a collapsed height.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String setupType = getArguments() != null ? getArguments().getString(ARG_SETUP_TYPE, SETUP_TYPE_VIEW_OVERVIEW) : SETUP_TYPE_VIEW_OVERVIEW;
        // The host category is synced here as well, so the host matches the screen on first
        // creation, not only after navigateToSetup.
        setHostCategory(setupType);
        boolean isPremium = getArguments() != null && getArguments().getBoolean(ARG_IS_PREMIUM, false);

        // onViewCreated runs again on every navigation. Without this clear, rows from earlier
        // screens would pile up under the new ones.
        binding.featureContainer.removeAllViews();

        // The close button's listener is rebound on every rebuild with the same code, so it acts
        // the same on every screen.
        binding.closeButton.setOnClickListener(new OnboardingClickListener2(this, (byte) 0));

        switch (setupType) {
            case SETUP_TYPE_VIEW_OVERVIEW: {
                binding.titleText.setText(R.string.premium_title);
                binding.subtitleText.setText(R.string.premium_subtitle);
                
                // Each overview row gets the current premium flag and its own code, 0, 1 or 2,
                // distinguishing the categories.
                addFeatureRow(getString(R.string.subscription_sharing_title), getString(R.string.subscription_sharing_subtitle), R.drawable.ic_share, new OnboardingClickListener(this, isPremium, (byte) 0));
                addFeatureRow(getString(R.string.subscription_management_title), getString(R.string.history_title), R.drawable.ic_directions, new OnboardingClickListener(this, isPremium, (byte) 1));
                
                // The calendar category row is offered only when the premium flag is true.
                // Non-premium users see two rows.
                if (isPremium) {
                    addFeatureRow(getString(R.string.subscription_calendar_title), getString(R.string.subscription_calendar_subtitle), R.drawable.ic_calendar, new OnboardingClickListener(this, isPremium, (byte) 2));
                }
                break;
            }
            case SETUP_TYPE_VIEW_SHARING: {
                binding.titleText.setText(R.string.subscription_sharing_title);
                binding.subtitleText.setText(R.string.premium_teaser_description);
                // Category screens share the teaser subtitle and differ only in title and feature
                // list. Each addSubscriptionFeature call appends one row in the order written.
                addSubscriptionFeature(SubscriptionFeature.MORE_PHOTOS);
                addSubscriptionFeature(SubscriptionFeature.LONGER_VIDEOS);
                break;
            }
            case SETUP_TYPE_VIEW_MANAGEMENT: {
                binding.titleText.setText(R.string.subscription_management_title);
                binding.subtitleText.setText(R.string.premium_teaser_description);
                addSubscriptionFeature(SubscriptionFeature.MANAGE_FRAME_PHOTOS);
                addSubscriptionFeature(SubscriptionFeature.BACKUP);
                addSubscriptionFeature(SubscriptionFeature.GOOGLE_CAST);
                break;
            }
            case SETUP_TYPE_VIEW_CALENDAR: {
                binding.titleText.setText(R.string.subscription_calendar_title);
                binding.subtitleText.setText(R.string.premium_teaser_description);
                addSubscriptionFeature(SubscriptionFeature.UNLIMITED_CALENDARS);
                addSubscriptionFeature(SubscriptionFeature.SEND_EVENT);
                addSubscriptionFeature(SubscriptionFeature.COUNTDOWN);
                addSubscriptionFeature(SubscriptionFeature.TIMED_VIEW);
                break;
            }
        }

        boolean isOverview = SETUP_TYPE_VIEW_OVERVIEW.equals(setupType);

        // The skip button is hidden on every screen. The primary button shows the features label
        // with code 1 on overview, and Back with code 2 on any other type.
        if (isOverview) {
            binding.skipButton.setVisibility(View.GONE);
            binding.primaryButton.setVisibility(View.VISIBLE);
            binding.primaryButton.setText(R.string.premium_btn_features);
            binding.primaryButton.setOnClickListener(new OnboardingClickListener2(this, (byte) 1));
        } else {
            binding.skipButton.setVisibility(View.GONE);
            binding.primaryButton.setVisibility(View.VISIBLE);
            binding.primaryButton.setText(R.string.btn_back);
            binding.primaryButton.setOnClickListener(new OnboardingClickListener2(this, (byte) 2));
        }
    }
}
