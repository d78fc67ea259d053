/*
 * Binds the full-screen image item layout to a PhotoView and a MultiSelectionIndicator under a
 * FrameLayout root. Each inflate variant ends in bind, which requires imageView and then
 * multiSelectionIndicator to be found below the root and otherwise throws NullPointerException
 * with the missing view's resource name; the final fields then stay fixed for the binding's life.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.melnorex.app.R;
import net.melnorex.app.ui.views.MultiSelectionIndicator;

public final class AdapterFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final com.github.chrisbanes.photoview.PhotoView imageView;

  @NonNull
  public final MultiSelectionIndicator multiSelectionIndicator;

  public AdapterFullScreenImageBinding(@NonNull FrameLayout rootView,
      @NonNull com.github.chrisbanes.photoview.PhotoView imageView,
      @NonNull MultiSelectionIndicator multiSelectionIndicator) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.multiSelectionIndicator = multiSelectionIndicator;
  }


    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static AdapterFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_full_screen_image, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this branch, so a null parent is allowed when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFullScreenImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imageView;
      com.github.chrisbanes.photoview.PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only after imageView was found; if this lookup fails, the exception names
      // multiSelectionIndicator rather than imageView.
      id = R.id.multiSelectionIndicator;
      MultiSelectionIndicator multiSelectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectionIndicator == null) {
        break missingId;
      }

      // getRoot later returns this FrameLayout, the same view that inflate produced or the caller
      // passed to bind.
      return new AdapterFullScreenImageBinding((FrameLayout) rootView, imageView, multiSelectionIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
