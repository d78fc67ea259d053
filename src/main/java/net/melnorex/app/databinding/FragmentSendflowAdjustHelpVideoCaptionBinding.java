/*
 * Wraps the fragment_sendflow_adjust_help_video_caption layout, whose ConstraintLayout root has no
 * child views bound by ID. inflate builds the view tree, and bind checks the root for null and
 * casts it.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import net.melnorex.app.R;

public final class FragmentSendflowAdjustHelpVideoCaptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public FragmentSendflowAdjustHelpVideoCaptionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentSendflowAdjustHelpVideoCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendflowAdjustHelpVideoCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root instead of parent, which bind casts. The
    // attach below is manual, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sendflow_adjust_help_video_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendflowAdjustHelpVideoCaptionBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast silently. bind throws NullPointerException with
    // the message "rootView", and a non-ConstraintLayout root throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSendflowAdjustHelpVideoCaptionBinding((ConstraintLayout) rootView);
  }
}
