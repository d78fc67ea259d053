/*
 * Binds the dialog_permission_remote layout: a LinearLayout root holding two MaterialCardView
 * children, defaultCard and alternativeCard. bind checks both ids in that order and keeps both. If
 * either is absent, it throws a NullPointerException naming the first one missing.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.melnorex.app.R;

public final class DialogPermissionRemoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView defaultCard;

  @NonNull
  public final MaterialCardView alternativeCard;

  public DialogPermissionRemoteBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView defaultCard, @NonNull MaterialCardView alternativeCard) {
    this.rootView = rootView;
    this.defaultCard = defaultCard;
    this.alternativeCard = alternativeCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root typed only as View; callers that need the LinearLayout must cast.
    return rootView;
  }

  @NonNull
  public static DialogPermissionRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout root. addView then requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permission_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRemoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving the block early keeps id at the absent card's id, so a missing alternativeCard is
    // reported by that name.
    missingId: {
      id = R.id.defaultCard;
      MaterialCardView defaultCard = ViewBindings.findChildViewById(rootView, id);
      if (defaultCard == null) {
        break missingId;
      }

      id = R.id.alternativeCard;
      MaterialCardView alternativeCard = ViewBindings.findChildViewById(rootView, id);
      if (alternativeCard == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new DialogPermissionRemoteBinding((LinearLayout) rootView, defaultCard, alternativeCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
