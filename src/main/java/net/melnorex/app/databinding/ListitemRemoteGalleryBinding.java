/*
 * Binds a remote gallery list item: a ConstraintLayout root with one required ImageView. bind
 * looks up imageView below the root and throws NullPointerException with its resource name when
 * absent; otherwise the constructor stores the root under two fields and the image view under a
 * third.
 */
package net.melnorex.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.melnorex.app.R;

public final class ListitemRemoteGalleryBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, assigned in the constructor.
     */
    public final ConstraintLayout root;

    public final ImageView imageView;

    public ListitemRemoteGalleryBinding(final ConstraintLayout rootView, final ImageView imageView) {
        this.rootView = rootView;
        // Both root fields point to the one view passed in, so either can be used where the layout
        // root is needed.
        this.root = rootView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ListitemRemoteGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemRemoteGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the binding always wraps the layout's own root, then attached only when
    // requested.
    View root = inflater.inflate(R.layout.listitem_remote_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemRemoteGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ListitemRemoteGalleryBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
