/*
 * Inflates or wraps the popup_new layout, whose whole content is a single TextView root returned
 * by getRoot; both inflate overloads end in bind, which does the cast.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.melnorex.app.R;

public final class PopupNewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public PopupNewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static PopupNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so addView below is the only attach; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-TextView root fails here with ClassCastException.
    return new PopupNewBinding((TextView) rootView);
  }
}
