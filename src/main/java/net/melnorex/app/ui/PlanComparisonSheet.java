/*
 * Shows a full-height bottom sheet comparing subscription plans. onCreateView inflates the layout
 * and checks, in a fixed order, that each required view exists. It throws on the first one that is
 * missing, or else builds the binding from the views it keeps. onViewCreated depends on that
 * binding to wire the continue and close buttons and one shared feature-info listener for seven
 * rows. onStart expands the sheet and locks it open, and onDestroyView clears the binding, so the
 * binding is valid only between view creation and view destruction.
 */
package net.melnorex.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;
import net.melnorex.app.databinding.FragmentSubscriptionCompareBinding;

import unnamed.MultiTypeCallback;
import unnamed.PlanComparisonClickListener;
import unnamed.ThrowHelper;

public class PlanComparisonSheet extends BottomSheetDialogFragment {
    /**
     * Holds the views of the current view hierarchy. It is set only in onCreateView and cleared in
     * onDestroyView, so it is null whenever no view exists.
     */
    public FragmentSubscriptionCompareBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_subscription_compare, container, false);
        // Look up every required view; the first one missing is reported by its resource name
        View searchedIn = root;
        // Set to each id just before its lookup, so when a break leaves the block it still names
        // the view that was not found.
        int missingId;
        // Every failed check breaks out of this labeled block. That skips the binding and return
        // and falls through to the throw below.
        lookup:
        {
            missingId = R.id.buttonBar;
            // The button bar, scroll view, center guideline, header children, some rows and the
            // three text views are checked for presence only. The cast result is discarded, and
            // none of them is passed to the binding.
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.btnClose;
            ImageView closeButton = ViewBindings.findChildViewById(root, missingId);
            if (closeButton == null) {
                break lookup;
            }
            missingId = R.id.btnContinue;
            MaterialButton continueButton = ViewBindings.findChildViewById(root, missingId);
            if (continueButton == null) {
                break lookup;
            }
            missingId = R.id.scrollView;
            if ((NestedScrollView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.centerGuideline;
            if ((Guideline) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.topSeparator;
            View topSeparator = ViewBindings.findChildViewById(root, missingId);
            if (topSeparator == null) {
                break lookup;
            }
            missingId = R.id.headerSeparator;
            View headerSeparator = ViewBindings.findChildViewById(root, missingId);
            if (headerSeparator == null) {
                break lookup;
            }
            missingId = R.id.header;
            View header = ViewBindings.findChildViewById(root, missingId);
            if (header == null) {
                break lookup;
            }

            // The header's own children are looked up inside the header
            searchedIn = header;
            // searchedIn is used only to reach Resources when the error message is built. It
            // points at the header while the header's children are being checked.
            missingId = R.id.firstGuideline;
            if ((Guideline) ViewBindings.findChildViewById(header, missingId) == null) {
                break lookup;
            }
            missingId = R.id.secondGuideline;
            if ((Guideline) ViewBindings.findChildViewById(header, missingId) == null) {
                break lookup;
            }
            missingId = R.id.thirdGuideline;
            if ((Guideline) ViewBindings.findChildViewById(header, missingId) == null) {
                break lookup;
            }
            missingId = R.id.headerTitle;
            if ((TextView) ViewBindings.findChildViewById(header, missingId) == null) {
                break lookup;
            }
            missingId = R.id.firstPlanName;
            if ((TextView) ViewBindings.findChildViewById(header, missingId) == null) {
                break lookup;
            }
            missingId = R.id.secondPlanName;
            if ((TextView) ViewBindings.findChildViewById(header, missingId) == null) {
                break lookup;
            }
            missingId = R.id.thirdPlanName;
            if ((TextView) ViewBindings.findChildViewById(header, missingId) == null) {
                break lookup;
            }
            // Throws ClassCastException, not the missing-view error, if the header view is present
            // but is not a ConstraintLayout.
            ConstraintLayout headerLayout = (ConstraintLayout) header;
            // The remaining lookups search the whole inflated root again.
            searchedIn = root;

            missingId = R.id.rowBackup;
            if ((PlanComparisonRowView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.rowImageReplacement;
            PlanComparisonRowView rowImageReplacement = ViewBindings.findChildViewById(root, missingId);
            if (rowImageReplacement == null) {
                break lookup;
            }
            missingId = R.id.rowPlayTime;
            PlanComparisonRowView rowPlayTime = ViewBindings.findChildViewById(root, missingId);
            if (rowPlayTime == null) {
                break lookup;
            }
            missingId = R.id.rowKioskMode;
            PlanComparisonRowView rowKioskMode = ViewBindings.findChildViewById(root, missingId);
            if (rowKioskMode == null) {
                break lookup;
            }
            missingId = R.id.rowImageLimit;
            PlanComparisonRowView rowImageLimit = ViewBindings.findChildViewById(root, missingId);
            if (rowImageLimit == null) {
                break lookup;
            }
            missingId = R.id.rowFramePhotos;
            if ((PlanComparisonRowView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.rowAudiobooks;
            PlanComparisonRowView rowAudiobooks = ViewBindings.findChildViewById(root, missingId);
            if (rowAudiobooks == null) {
                break lookup;
            }
            missingId = R.id.rowApiAccess;
            PlanComparisonRowView rowApiAccess = ViewBindings.findChildViewById(root, missingId);
            if (rowApiAccess == null) {
                break lookup;
            }
            missingId = R.id.rowPlayOrder;
            PlanComparisonRowView rowPlayOrder = ViewBindings.findChildViewById(root, missingId);
            if (rowPlayOrder == null) {
                break lookup;
            }
            missingId = R.id.rowLongerVideos;
            if ((PlanComparisonRowView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.firstDivider;
            View firstDivider = ViewBindings.findChildViewById(root, missingId);
            if (firstDivider == null) {
                break lookup;
            }
            missingId = R.id.secondDivider;
            View secondDivider = ViewBindings.findChildViewById(root, missingId);
            if (secondDivider == null) {
                break lookup;
            }
            missingId = R.id.thirdDivider;
            View thirdDivider = ViewBindings.findChildViewById(root, missingId);
            if (thirdDivider == null) {
                break lookup;
            }
            missingId = R.id.fourthDivider;
            View fourthDivider = ViewBindings.findChildViewById(root, missingId);
            if (fourthDivider == null) {
                break lookup;
            }
            missingId = R.id.fifthDivider;
            View fifthDivider = ViewBindings.findChildViewById(root, missingId);
            if (fifthDivider == null) {
                break lookup;
            }
            missingId = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(root, missingId);
            if (bottomDivider == null) {
                break lookup;
            }
            missingId = R.id.firstOverlay;
            View firstOverlay = ViewBindings.findChildViewById(root, missingId);
            if (firstOverlay == null) {
                break lookup;
            }
            missingId = R.id.secondOverlay;
            View secondOverlay = ViewBindings.findChildViewById(root, missingId);
            if (secondOverlay == null) {
                break lookup;
            }
            missingId = R.id.thirdOverlay;
            View thirdOverlay = ViewBindings.findChildViewById(root, missingId);
            if (thirdOverlay == null) {
                break lookup;
            }
            missingId = R.id.footerText;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.subtitleText;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }
            missingId = R.id.titleText;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) {
                break lookup;
            }

            ConstraintLayout rootLayout = (ConstraintLayout) root;
            // The arguments are positional and must follow the binding constructor's parameter
            // order. Swapping two views of the same type, such as two dividers, would compile but
            // bind the wrong views.
            binding = new FragmentSubscriptionCompareBinding(rootLayout,
                    closeButton, continueButton, topSeparator, headerSeparator, rowImageReplacement,
                    rowPlayTime, rowKioskMode, rowImageLimit, rowAudiobooks, rowApiAccess,
                    rowPlayOrder, firstDivider, secondDivider, thirdDivider, fourthDivider,
                    fifthDivider, bottomDivider, firstOverlay, secondOverlay, thirdOverlay);
            // The root is returned only after every check above has passed.
            return rootLayout;
        }
        // getResourceName gives the package:type/entry form. For example, if btnClose is absent,
        // the message ends with the package name followed by ":id/btnClose".
        ThrowHelper.throwNullPointer("Missing required view with ID: "
                .concat(searchedIn.getResources().getResourceName(missingId)));
        // Reached only if the helper returns instead of throwing, in which case the fragment gets
        // a null view.
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // binding is non-null here because onCreateView either built it or threw before this
        // callback could run.
        binding.btnContinue.setText(R.string.subscription_button_continue);
        // Both buttons get the same listener class with this fragment. The byte tag, 1 for
        // continue and 0 for close, is the only difference between them.
        binding.btnContinue.setOnClickListener(new PlanComparisonClickListener(this, (byte) 1));
        binding.btnClose.setOnClickListener(new PlanComparisonClickListener(this, (byte) 0));

        // A single instance is shared by the seven rows kept in the binding. The backup, frame
        // photos and longer videos rows are not in the binding and get no listener.
        MultiTypeCallback featureInfoClickListener = new MultiTypeCallback((byte) 1, this);
        binding.rowImageLimit.setOnFeatureInfoClickListener(featureInfoClickListener);
        binding.rowImageReplacement.setOnFeatureInfoClickListener(featureInfoClickListener);
        binding.rowPlayTime.setOnFeatureInfoClickListener(featureInfoClickListener);
        binding.rowPlayOrder.setOnFeatureInfoClickListener(featureInfoClickListener);
        binding.rowAudiobooks.setOnFeatureInfoClickListener(featureInfoClickListener);
        binding.rowKioskMode.setOnFeatureInfoClickListener(featureInfoClickListener);
        binding.rowApiAccess.setOnFeatureInfoClickListener(featureInfoClickListener);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed. Any use of binding after this
        // point and before the next onCreateView would hit null.
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog can return null, and the sheet container can be absent, so each step is
        // guarded and the method then does nothing.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The Material bottom sheet dialog hosts the content inside this container, and sizing
            // it sets the visible sheet height.
            FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                // Let the sheet fill the full height and open it expanded
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                // The height change is only applied after a new layout pass.
                bottomSheet.requestLayout();

                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // With dragging off, collapsing skipped and hiding off, the sheet stays expanded.
                // The user cannot swipe it down or hide it by dragging.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setDraggable(false);
                behavior.setFitToContents(true);
                behavior.setSkipCollapsed(true);
                behavior.setHideable(false);
            }
        }
    }
}
