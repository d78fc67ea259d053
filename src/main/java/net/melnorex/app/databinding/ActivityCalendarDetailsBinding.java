/*
 * Binds the activity_calendar_details layout: status icon and texts, details and name texts, two
 * dividers, two LinearLayout buttons with their icons and label, under a ConstraintLayout root.
 * bind walks sixteen IDs in a fixed order. It keeps twelve of them as fields and checks the other
 * four (contentLayout, statusLayout, statusCard and toolbar) only for presence, throwing with the
 * name of the first absent ID. The fields are final and set once, so other views need a new bind.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class ActivityCalendarDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statusInfoText;

  /**
   * The dividers are kept as plain View, so any view type under firstDivider and secondDivider
   * satisfies bind.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView actionEndIcon;

  @NonNull
  public final ImageView actionStartIcon;

  /**
   * secondaryButton and actionButton are LinearLayouts, not Button widgets, so a layout that puts
   * a Button under either ID makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout secondaryButton;

  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final TextView nameText;

  /**
   * Stores what bind passes in, in parameter order. Nothing here checks for null.
   */
  public ActivityCalendarDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView statusInfoText, @NonNull View firstDivider, @NonNull View secondDivider, @NonNull ImageView actionEndIcon, @NonNull ImageView actionStartIcon, @NonNull LinearLayout secondaryButton, @NonNull LinearLayout actionButton, @NonNull ImageView statusIcon, @NonNull TextView detailsText, @NonNull TextView statusText, @NonNull TextView actionLabel, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.statusInfoText = statusInfoText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.actionEndIcon = actionEndIcon;
    this.actionStartIcon = actionStartIcon;
    this.secondaryButton = secondaryButton;
    this.actionButton = actionButton;
    this.statusIcon = statusIcon;
    this.detailsText = detailsText;
    this.statusText = statusText;
    this.actionLabel = actionLabel;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout parameters from it. The
    // explicit addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_calendar_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a view leaves the root added to the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves the ID of the first
    // absent view for the message below. An ID earlier in this order is reported ahead of any
    // later one.
    missingId: {
      id = R.id.contentLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.statusInfoText;
      TextView statusInfoText = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoText == null) {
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

      id = R.id.statusLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.actionEndIcon;
      ImageView actionEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionEndIcon == null) {
        break missingId;
      }

      id = R.id.actionStartIcon;
      ImageView actionStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionStartIcon == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      LinearLayout secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      LinearLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.statusCard;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The toolbar must be present, but no field keeps it, so callers reach it only through the
      // root.
      id = R.id.toolbar;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.actionLabel;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityCalendarDetailsBinding((ConstraintLayout) rootView, statusInfoText, firstDivider, secondDivider, actionEndIcon, actionStartIcon, secondaryButton, actionButton, statusIcon, detailsText, statusText, actionLabel, nameText);
    }
    // getResourceName gives the package, type and entry name of the missing ID for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
