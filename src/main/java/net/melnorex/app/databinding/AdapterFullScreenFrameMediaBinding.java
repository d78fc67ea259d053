/*
 * Binds the full-screen frame media item layout, rooted in a FrameLayout, to its image view and
 * progress bar. inflate creates the view tree and hands it to bind, which looks up imageView then
 * progressWheel; if a lookup returns null, the ID assigned just before it is the one named in the
 * exception, so a layout missing both reports imageView.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.melnorex.app.R;

public final class AdapterFullScreenFrameMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressWheel;

  public AdapterFullScreenFrameMediaBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView,
      @NonNull ProgressBar progressWheel) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressWheel = progressWheel;
  }


    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static AdapterFullScreenFrameMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFullScreenFrameMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the inflated root, not the parent,
    // as the view bound; the parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.adapter_full_screen_frame_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFullScreenFrameMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressWheel;
      ProgressBar progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so the fields declared NonNull hold real views.
      return new AdapterFullScreenFrameMediaBinding((FrameLayout) rootView, imageView, progressWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
