/*
 * Binds the activity_youtube_video layout: a FrameLayout root holding a YouTubePlayerView, a
 * FrameLayout named fullscreen_container and a back ImageButton. All three ids are required and
 * kept as fields. bind looks them up and throws a NullPointerException naming the first one
 * absent.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

import net.melnorex.app.R;

public final class ActivityYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The constructor lists btnBack first, while bind looks it up last. Arguments must follow the
   * parameter order, not the lookup order.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  public ActivityYoutubeVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack, @NonNull FrameLayout fullscreenContainer, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fullscreenContainer = fullscreenContainer;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout's own FrameLayout. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing id breaks out with id set to that id. For example, an absent btn_back yields a
    // message naming R.id.btn_back.
    missingId: {
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      id = R.id.fullscreen_container;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a FrameLayout.
      return new ActivityYoutubeVideoBinding((FrameLayout) rootView, btnBack, fullscreenContainer, youtubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
