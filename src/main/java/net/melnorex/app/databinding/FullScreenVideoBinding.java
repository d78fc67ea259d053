/*
 * Wraps the full-screen video layout, whose FrameLayout root is the only view kept; bind rejects
 * null, casts and stores it, and inflate builds the view before calling bind.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.melnorex.app.R;

public final class FullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public FullScreenVideoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }


    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child view is required, so binding succeeds for any FrameLayout.
    return new FullScreenVideoBinding((FrameLayout) rootView);
  }
}
