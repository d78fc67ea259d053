/*
 * Binds the full-screen video item layout, a FrameLayout holding one required FullscreenVideoView.
 * inflate turns the layout resource into a view and passes it to bind; bind either returns a
 * binding with both references set or throws NullPointerException naming the video view's resource
 * ID.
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
import net.melnorex.app.ui.views.FullscreenVideoView;

public final class AdapterFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FullscreenVideoView fullscreenVideoView;

  public AdapterFullScreenVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FullscreenVideoView fullscreenVideoView) {
    this.rootView = rootView;
    this.fullscreenVideoView = fullscreenVideoView;
  }


    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static AdapterFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the binding is always built
    // over the inflated root itself.
    View root = inflater.inflate(R.layout.adapter_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFullScreenVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With a single required child, any failure reports the resource name of
      // fullscreen_video_view.
      id = R.id.fullscreen_video_view;
      FullscreenVideoView fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws.
      return new AdapterFullScreenVideoBinding((FrameLayout) rootView, fullscreenVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
