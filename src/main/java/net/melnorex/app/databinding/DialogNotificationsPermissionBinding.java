/*
 * Wraps the dialog_notifications_permission layout, whose LinearLayout root has no child views
 * bound by ID. inflate builds the view tree, and bind casts and stores the root, throwing
 * ClassCastException for any other root type.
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

public final class DialogNotificationsPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogNotificationsPermissionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root rather than parent, for
    // bind to wrap. Attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_notifications_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationsPermissionBinding bind(@NonNull View rootView) {
    return new DialogNotificationsPermissionBinding((LinearLayout) rootView);
  }
}
