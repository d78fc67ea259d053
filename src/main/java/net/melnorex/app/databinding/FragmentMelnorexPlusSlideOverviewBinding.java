/*
 * Wraps a fragment's slide overview layout, rooted in a ConstraintLayout, with no child views
 * looked up or kept. Callers either inflate the layout here, optionally adding it to a parent, or
 * pass an existing view to bind.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.melnorex.app.R;

public final class FragmentMelnorexPlusSlideOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public FragmentMelnorexPlusSlideOverviewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }


    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentMelnorexPlusSlideOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMelnorexPlusSlideOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout parameters, while the actual
    // addView happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_melnorex_plus_slide_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMelnorexPlusSlideOverviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than ConstraintLayout throws ClassCastException.
    return new FragmentMelnorexPlusSlideOverviewBinding((ConstraintLayout) rootView);
  }
}
