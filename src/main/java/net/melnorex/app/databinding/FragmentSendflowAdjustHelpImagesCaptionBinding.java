/*
 * Wraps the fragment_sendflow_adjust_help_images_caption layout, whose ConstraintLayout root has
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

public final class FragmentSendflowAdjustHelpImagesCaptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public FragmentSendflowAdjustHelpImagesCaptionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentSendflowAdjustHelpImagesCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendflowAdjustHelpImagesCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root rather than parent, for
    // bind to wrap. Attaching happens below by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sendflow_adjust_help_images_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendflowAdjustHelpImagesCaptionBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and be stored. A root of another type
    // fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSendflowAdjustHelpImagesCaptionBinding((ConstraintLayout) rootView);
  }
}
