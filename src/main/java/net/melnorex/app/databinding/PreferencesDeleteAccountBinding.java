/*
 * Wraps the delete-account preference layout, holding only its LinearLayout root. The private
 * constructor leaves inflate and bind as the only ways to get an instance.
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

public final class PreferencesDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PreferencesDeleteAccountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Declared with the narrower LinearLayout return type, so callers get the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. addView attaches the view afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.preferences_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesDeleteAccountBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException. No children are
    // looked up.
    return new PreferencesDeleteAccountBinding((LinearLayout) rootView);
  }
}
