/*
 * Gives typed access to the guest-to-user account dialog layout, whose root view must be a
 * LinearLayout. Both inflate overloads end in bind, which only casts and wraps the given view, and
 * getRoot returns that same view.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.lang.Override;

import net.melnorex.app.R;

public final class DialogGuestAccountToUserAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogGuestAccountToUserAccountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuestAccountToUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to supply layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuestAccountToUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards if asked. In that case parent
    // must be non-null, or addView throws. A non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_guest_account_to_user_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuestAccountToUserAccountBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a LinearLayout.
    return new DialogGuestAccountToUserAccountBinding((LinearLayout) rootView);
  }
}
