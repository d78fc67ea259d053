/*
 * Gives typed access to the action_bar_with_logo layout. Its LinearLayout root has no child views
 * bound by ID, so inflate builds the view tree and bind only casts and stores the root.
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

public final class ActionBarWithLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActionBarWithLogoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarWithLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarWithLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root rather than parent, so
    // bind gets the right view to wrap. Attaching is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.action_bar_with_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarWithLogoBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActionBarWithLogoBinding((LinearLayout) rootView);
  }
}
