/*
 * Wraps the gallery camera list item, a layout with no bound children, so the binding carries only
 * its ConstraintLayout root. inflate builds R.layout.listitem_gallery_camera and bind wraps the
 * result.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.melnorex.app.R;

public final class ListitemGalleryCameraBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ListitemGalleryCameraBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGalleryCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemGalleryCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_gallery_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemGalleryCameraBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException named rootView. A non-null root that is
    // not a ConstraintLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListitemGalleryCameraBinding((ConstraintLayout) rootView);
  }
}
