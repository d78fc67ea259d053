/*
 * Wraps the fragment_sendflow_adjust_help_video_trimming layout, whose ConstraintLayout root has
 * no child views bound by ID. inflate builds the view tree, and bind checks the root for null and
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

public final class FragmentSendflowAdjustHelpVideoTrimmingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public FragmentSendflowAdjustHelpVideoTrimmingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentSendflowAdjustHelpVideoTrimmingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendflowAdjustHelpVideoTrimmingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root rather than parent, for
    // bind to wrap. Attaching is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sendflow_adjust_help_video_trimming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendflowAdjustHelpVideoTrimmingBinding bind(@NonNull View rootView) {
    // Null would pass the cast below and be stored, so it is rejected here. A root of another type
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSendflowAdjustHelpVideoTrimmingBinding((ConstraintLayout) rootView);
  }
}
