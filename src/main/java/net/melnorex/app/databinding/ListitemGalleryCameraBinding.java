package net.melnorex.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with only a root layout. It exposes no child views.
 */
public final class ListitemGalleryCameraBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ListitemGalleryCameraBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
