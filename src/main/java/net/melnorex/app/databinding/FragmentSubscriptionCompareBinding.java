/*
 * Inflates the plan comparison screen and binds its ConstraintLayout root with a close ImageView,
 * a continue MaterialButton, seven PlanComparisonRowView rows, two separators, six dividers and
 * three overlays. bind checks thirty ids in one fixed order and throws at the first that is
 * absent, naming it. Nine of those ids are presence checks only, and the header view is also
 * passed to LayoutComparisonHeaderBinding.bind before the later rows are looked up.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;
import net.melnorex.app.ui.PlanComparisonRowView;

public final class FragmentSubscriptionCompareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View headerSeparator;

  /**
   * The seven PlanComparisonRowView fields are the rows that are kept; three more row ids,
   * rowBackup, rowFramePhotos and rowLongerVideos, are required by bind but not stored.
   */
  @NonNull
  public final PlanComparisonRowView rowImageReplacement;

  @NonNull
  public final PlanComparisonRowView rowPlayTime;

  @NonNull
  public final PlanComparisonRowView rowKioskMode;

  @NonNull
  public final PlanComparisonRowView rowImageLimit;

  @NonNull
  public final PlanComparisonRowView rowAudiobooks;

  @NonNull
  public final PlanComparisonRowView rowApiAccess;

  @NonNull
  public final PlanComparisonRowView rowPlayOrder;

  /**
   * Six divider views, first through fifth plus bottomDivider, each required by bind and stored
   * for callers.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * The three overlay views are plain Views; bind only checks that they exist and leaves their use
   * to callers.
   */
  @NonNull
  public final View firstOverlay;

  @NonNull
  public final View secondOverlay;

  @NonNull
  public final View thirdOverlay;

  public FragmentSubscriptionCompareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull MaterialButton btnContinue, @NonNull View topSeparator, @NonNull View headerSeparator, @NonNull PlanComparisonRowView rowImageReplacement, @NonNull PlanComparisonRowView rowPlayTime, @NonNull PlanComparisonRowView rowKioskMode, @NonNull PlanComparisonRowView rowImageLimit, @NonNull PlanComparisonRowView rowAudiobooks, @NonNull PlanComparisonRowView rowApiAccess, @NonNull PlanComparisonRowView rowPlayOrder, @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull View fourthDivider, @NonNull View fifthDivider, @NonNull View bottomDivider, @NonNull View firstOverlay, @NonNull View secondOverlay, @NonNull View thirdOverlay) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.topSeparator = topSeparator;
    this.headerSeparator = headerSeparator;
    this.rowImageReplacement = rowImageReplacement;
    this.rowPlayTime = rowPlayTime;
    this.rowKioskMode = rowKioskMode;
    this.rowImageLimit = rowImageLimit;
    this.rowAudiobooks = rowAudiobooks;
    this.rowApiAccess = rowApiAccess;
    this.rowPlayOrder = rowPlayOrder;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.bottomDivider = bottomDivider;
    this.firstOverlay = firstOverlay;
    this.secondOverlay = secondOverlay;
    this.thirdOverlay = thirdOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from that parent
    // without adding it; addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_subscription_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionCompareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out with id set to the id that failed; returning from inside the
    // block is the only way around the throw, so all thirty ids must resolve.
    missingId: {
      // buttonBar is looked up first and not stored, so a layout without it is rejected before any
      // kept view is checked.
      id = R.id.buttonBar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.scrollView;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // centerGuideline is a required id with no field; removing it from the layout makes bind
      // throw here.
      id = R.id.centerGuideline;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // headerView is handed to LayoutComparisonHeaderBinding.bind here, between the header check
      // and rowBackup, so whatever that method needs of the header must be in the layout for this
      // bind to go on.
      LayoutComparisonHeaderBinding header = LayoutComparisonHeaderBinding.bind(headerView);

      // rowBackup, like rowFramePhotos and rowLongerVideos further down, is a row id that must
      // exist but gets no field.
      id = R.id.rowBackup;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.rowImageReplacement;
      // Assigning to PlanComparisonRowView casts the found view, so a row id bound to another view
      // class fails with ClassCastException, not the missing-id error.
      PlanComparisonRowView rowImageReplacement = ViewBindings.findChildViewById(rootView, id);
      if (rowImageReplacement == null) {
        break missingId;
      }

      id = R.id.rowPlayTime;
      PlanComparisonRowView rowPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (rowPlayTime == null) {
        break missingId;
      }

      id = R.id.rowKioskMode;
      PlanComparisonRowView rowKioskMode = ViewBindings.findChildViewById(rootView, id);
      if (rowKioskMode == null) {
        break missingId;
      }

      id = R.id.rowImageLimit;
      PlanComparisonRowView rowImageLimit = ViewBindings.findChildViewById(rootView, id);
      if (rowImageLimit == null) {
        break missingId;
      }

      id = R.id.rowFramePhotos;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.rowAudiobooks;
      PlanComparisonRowView rowAudiobooks = ViewBindings.findChildViewById(rootView, id);
      if (rowAudiobooks == null) {
        break missingId;
      }

      id = R.id.rowApiAccess;
      PlanComparisonRowView rowApiAccess = ViewBindings.findChildViewById(rootView, id);
      if (rowApiAccess == null) {
        break missingId;
      }

      id = R.id.rowPlayOrder;
      PlanComparisonRowView rowPlayOrder = ViewBindings.findChildViewById(rootView, id);
      if (rowPlayOrder == null) {
        break missingId;
      }

      id = R.id.rowLongerVideos;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.fourthDivider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.fifthDivider;
      View fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.firstOverlay;
      View firstOverlay = ViewBindings.findChildViewById(rootView, id);
      if (firstOverlay == null) {
        break missingId;
      }

      id = R.id.secondOverlay;
      View secondOverlay = ViewBindings.findChildViewById(rootView, id);
      if (secondOverlay == null) {
        break missingId;
      }

      id = R.id.thirdOverlay;
      View thirdOverlay = ViewBindings.findChildViewById(rootView, id);
      if (thirdOverlay == null) {
        break missingId;
      }

      // footerText, subtitleText and titleText close the sequence as presence checks; a missing
      // one is reported only after all dividers and overlays were found.
      id = R.id.footerText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.titleText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a layout with another root type
      // throws ClassCastException after all thirty ids pass.
      return new FragmentSubscriptionCompareBinding((ConstraintLayout) rootView, btnClose, btnContinue, topSeparator, headerSeparator, rowImageReplacement, rowPlayTime, rowKioskMode, rowImageLimit, rowAudiobooks, rowApiAccess, rowPlayOrder, firstDivider, secondDivider, thirdDivider, fourthDivider, fifthDivider, bottomDivider, firstOverlay, secondOverlay, thirdOverlay);
    }
    // id still holds the lookup that failed, so if rowKioskMode and footerText are both missing,
    // the message names rowKioskMode, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
