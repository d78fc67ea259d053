/*
 * Wraps the activity_session_restore layout, whose FrameLayout root has no child views bound by
 * ID. inflate builds the view tree, and bind casts and stores the root, throwing
 * ClassCastException if the root is of another type.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.lang.Override;

import net.melnorex.app.R;

public final class ActivitySessionRestoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySessionRestoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root rather than parent, for
    // bind to wrap. Attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_session_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionRestoreBinding bind(@NonNull View rootView) {
    return new ActivitySessionRestoreBinding((FrameLayout) rootView);
  }
}
