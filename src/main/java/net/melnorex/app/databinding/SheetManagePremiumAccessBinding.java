/*
 * Binds the views of the premium-access management sheet to typed fields. inflate builds
 * R.layout.sheet_manage_premium_access, optionally adds it to a parent, and passes it to bind.
 * bind looks up twelve ids in a fixed order and throws a NullPointerException naming the first one
 * that is missing. Otherwise it casts the root to ConstraintLayout and hands eleven views to the
 * constructor. emptyStateText must be present but gets no field, so callers can reach the empty
 * state only through emptyStateLayout.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.melnorex.app.R;

public final class SheetManagePremiumAccessBinding implements ViewBinding {
  /**
   * Private, and handed out only as a View through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed as a plain View, so a caller needs a cast to reach any subclass behaviour.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView friendsHeaderText;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the eleven views with no null checks. The parameter order matches the order of the
   * lookups in bind, and because several parameters share a type, a swap would still compile.
   */
  public SheetManagePremiumAccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull View dividerView, @NonNull ImageButton iconButton, @NonNull TextView countText, @NonNull MaterialButton addButton, @NonNull LinearLayout emptyStateLayout, @NonNull RecyclerView friendsRecyclerView, @NonNull MaterialButton confirmButton, @NonNull TextView friendsHeaderText, @NonNull TextView skipText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dividerView = dividerView;
    this.iconButton = iconButton;
    this.countText = countText;
    this.addButton = addButton;
    this.emptyStateLayout = emptyStateLayout;
    this.friendsRecyclerView = friendsRecyclerView;
    this.confirmButton = confirmButton;
    this.friendsHeaderText = friendsHeaderText;
    this.skipText = skipText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetManagePremiumAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a parent are applied to the sheet's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetManagePremiumAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The manual addView below does, so attachToParent set to
    // true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.sheet_manage_premium_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view check runs after the optional attach, so a sheet missing a view has already been
    // added to the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static SheetManagePremiumAccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup that fails leaves this block with id set to the missing id. The return at the
    // end is reached only when all twelve ids are found.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iconButton;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      // The empty-state text must exist but is not kept.
      id = R.id.emptyStateText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Any RecyclerView subclass fits this field, since findChildViewById returns the found view
      // under the type the caller expects.
      id = R.id.friendsRecyclerView;
      RecyclerView friendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (friendsRecyclerView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.friendsHeaderText;
      TextView friendsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (friendsHeaderText == null) {
        break missingId;
      }

      id = R.id.skipText;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException when the view passed in is not a ConstraintLayout.
      return new SheetManagePremiumAccessBinding((ConstraintLayout) rootView, closeButton, dividerView, iconButton, countText, addButton, emptyStateLayout, friendsRecyclerView, confirmButton, friendsHeaderText, skipText, titleText);
    }
    // For example, a layout without emptyStateText stops there with id set to R.id.emptyStateText,
    // and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
