/*
 * Wraps a toolbar layout whose root is a MaterialToolbar, with no child views bound. inflate
 * builds R.layout.toolbar_melnorex_plus_logo and bind casts the root.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import net.melnorex.app.R;

public final class ToolbarMelnorexPlusLogoBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  public ToolbarMelnorexPlusLogoBinding(@NonNull MaterialToolbar rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the toolbar typed as View. The field is private, so callers that need MaterialToolbar
   * methods must cast the result.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMelnorexPlusLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMelnorexPlusLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView attaches the view and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar_melnorex_plus_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarMelnorexPlusLogoBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException named rootView. A non-toolbar root fails the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ToolbarMelnorexPlusLogoBinding((MaterialToolbar) rootView);
  }
}
