/*
 * Binds the video-trimming screen under a RelativeLayout root. It holds a TextureView, play,
 * replay and mute ImageViews, a VideoTrimmerView, four TextViews for start time, end time,
 * duration and an upsell note, and an extended send button. inflate builds the tree from
 * R.layout.activity_trim_video. bind finds all ten children in order, stores every one, and throws
 * a NullPointerException naming the first id it cannot find.
 */
package net.melnorex.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import net.melnorex.app.R;
import net.melnorex.app.ui.videotrimmer.VideoTrimmerView;

public final class ActivityTrimVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only held here; this class attaches no SurfaceTextureListener or other listener to it.
   */
  @NonNull
  public final TextureView textureView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView replayButton;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final VideoTrimmerView videoTrimmer;

  @NonNull
  public final TextView startTimeLabel;

  @NonNull
  public final TextView endTimeLabel;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView upsellLabel;

  @NonNull
  public final ExtendedFloatingActionButton sendButton;

  /**
   * Ten views follow the root and are stored as given; the constructor does no null or type checks
   * of its own.
   */
  public ActivityTrimVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextureView textureView,
      @NonNull ImageView playButton,
      @NonNull ImageView replayButton,
      @NonNull ImageView muteButton,
      @NonNull VideoTrimmerView videoTrimmer,
      @NonNull TextView startTimeLabel,
      @NonNull TextView endTimeLabel,
      @NonNull TextView durationLabel,
      @NonNull TextView upsellLabel,
      @NonNull ExtendedFloatingActionButton sendButton) {
    this.rootView = rootView;
    this.textureView = textureView;
    this.playButton = playButton;
    this.replayButton = replayButton;
    this.muteButton = muteButton;
    this.videoTrimmer = videoTrimmer;
    this.startTimeLabel = startTimeLabel;
    this.endTimeLabel = endTimeLabel;
    this.durationLabel = durationLabel;
    this.upsellLabel = upsellLabel;
    this.sendButton = sendButton;
  }

    /**
     * Declared as View, so a cast is needed for calls specific to RelativeLayout.
     */
    @Override public final View getRoot() { return rootView; }

  @NonNull
  public static ActivityTrimVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrimVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for LayoutParams here. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_trim_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrimVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookup order equals the constructor order, so the absent view reported is the earliest
      // one in the field list.
      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The three ImageView lookups share a type; only their ids tell play, replay and mute apart.
      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.replay_button;
      ImageView replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.video_trimmer;
      VideoTrimmerView videoTrimmer = ViewBindings.findChildViewById(rootView, id);
      if (videoTrimmer == null) {
        break missingId;
      }

      // The four TextView labels likewise share a type. They are kept apart only by id and by
      // their position in the constructor call.
      id = R.id.start_time_label;
      TextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.end_time_label;
      TextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.duration_label;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.upsell_label;
      TextView upsellLabel = ViewBindings.findChildViewById(rootView, id);
      if (upsellLabel == null) {
        break missingId;
      }

      id = R.id.send_button;
      ExtendedFloatingActionButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; other roots throw ClassCastException before the
      // constructor is reached.
      return new ActivityTrimVideoBinding((RelativeLayout) rootView, textureView, playButton, replayButton, muteButton, videoTrimmer, startTimeLabel, endTimeLabel, durationLabel, upsellLabel, sendButton);
    }
    // id still names the failing lookup. For example, a layout lacking upsell_label reports it
    // after eight successful searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
