/*
 * Wraps the selection toggle FAB layout, holding only its FrameLayout root with no child fields.
 * inflate creates R.layout.selection_toggle_fab and bind wraps it.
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

public final class SelectionToggleFabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public SelectionToggleFabBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionToggleFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionToggleFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.selection_toggle_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionToggleFabBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException named rootView. A root that is not a
    // FrameLayout fails the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SelectionToggleFabBinding((FrameLayout) rootView);
  }
}
