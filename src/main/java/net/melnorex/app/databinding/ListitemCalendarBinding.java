/*
 * Binds the views of the calendar list row to typed fields. inflate builds the tree from
 * R.layout.listitem_calendar, optionally adds it to a parent, and calls bind. bind requires eight
 * ids in a fixed order and throws a NullPointerException naming the first missing one. Otherwise
 * it casts the root to ConstraintLayout and keeps five child views. colorDotImage, chevron and
 * textLayout are checked for presence only.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class ListitemCalendarBinding implements ViewBinding {
  /**
   * Unlike the backup bindings, the root is a public field named root, and getRoot returns the
   * same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout colorDot;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView detailsText;

  /**
   * Stores the views without checking them. bind is the path that guarantees they are all found in
   * one tree.
   */
  public ListitemCalendarBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout colorDot, @NonNull TextView nameText, @NonNull FrameLayout iconContainer, @NonNull ImageView icon, @NonNull TextView detailsText) {
    this.root = root;
    this.colorDot = colorDot;
    this.nameText = nameText;
    this.iconContainer = iconContainer;
    this.icon = icon;
    this.detailsText = detailsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ListitemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. With attachToParent set to true, the parent passed in must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.listitem_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps past the return while id still holds the missing id.
    missingId: {
      id = R.id.colorDot;
      FrameLayout colorDot = ViewBindings.findChildViewById(rootView, id);
      if (colorDot == null) {
        break missingId;
      }

      // Must be present, but the image view inside the colour dot is not kept.
      id = R.id.colorDotImage;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      // The chevron and textLayout are required to exist, but neither is kept.
      id = R.id.chevron;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.textLayout;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ListitemCalendarBinding((ConstraintLayout) rootView, colorDot, nameText, iconContainer, icon, detailsText);
    }
    // For example, a row without a chevron leaves id set to R.id.chevron, so the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
