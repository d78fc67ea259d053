/*
 * Inflates or wraps the dialog_center_point_guide layout and exposes its LinearLayout root through
 * getRoot; both inflate overloads end in bind, which does the cast.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.melnorex.app.R;

public final class DialogCenterPointGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public DialogCenterPointGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static DialogCenterPointGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterPointGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the view is added at most once, by the addView below; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_center_point_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterPointGuideBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout passes this check and fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogCenterPointGuideBinding((LinearLayout) rootView);
  }
}
