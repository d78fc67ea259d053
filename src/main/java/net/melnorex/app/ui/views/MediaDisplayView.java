/*
 * Shows a still image for a media source and, when the source's path is judged a video file name,
 * plays the video from the shared VideoPlayerManager player on a texture view layered over that
 * image. The view registers itself as the player's listener. Playback-state callbacks decide
 * whether the video or the image is shown. Track callbacks resize the video wrapper to the video's
 * aspect ratio and record whether there is audio. Play and volume changes refresh the play/pause
 * and mute controls. Both buttons toggle the player and may post a delayed hide, and only the
 * runnable currently held in pendingHideTask acts when it fires. stopVideo detaches from the
 * player and shows the image again.
 */
package net.melnorex.app.ui.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import java.io.File;

import net.melnorex.app.R;
import net.melnorex.app.databinding.ViewMediaDisplayBinding;
import net.melnorex.app.ui.ViewHelper;
import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.MediaHelper;
import net.melnorex.app.utilities.video.ScaleTypeVideoView;
import net.melnorex.app.utilities.video.VideoPlayerManager;

import unnamed.ActionClickListener2;

/**
 * Displays an image and plays the video on top of it when the source is a video.
 * Accepts Strings (treated as absolute file paths) and Uris.
 */
public class MediaDisplayView extends ConstraintLayout implements Player.Listener {

	public final ViewMediaDisplayBinding binding;
	/**
	 * Static, so every instance shares the last size recorded by onTracksChanged; a new view
	 * starts from it before its own tracks are known. The initial 1x1 gives a square size.
	 */
	public static int videoWidth = 1;
	public static int videoHeight = 1;
	public ExoPlayer player;
	/**
	 * -1 matches no Player state, so the first onPlaybackStateChanged after a reset always applies
	 * its visibility.
	 */
	public int lastPlaybackState = -1;

	/**
	 * Becomes true once the video has been shown and stays true until new media is prepared, so
	 * later buffering states keep the video visible instead of the image.
	 */
	public boolean overlayVisible = false;

	public boolean mediaControlsEnabled = false;
	/**
	 * The play/pause button is visible only when both this and mediaControlsEnabled are true; the
	 * delayed hide task sets it back to false.
	 */
	public boolean tempControlsVisible = false;

	/**
	 * Each posted hide runnable compares itself with this field before acting, so replacing or
	 * nulling it cancels any hide posted earlier.
	 */
	public Runnable pendingHideTask;

	/**
	 * Set from the presence of an audio track group; the mute button stays hidden without one.
	 */
	public boolean hasAudioTrack = false;

	public MediaDisplayView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.view_media_display, this);
		final FrameLayout videoWrapper = ViewBindings.findChildViewById(this, R.id.video_wrapper);
		final ImageView imageView = ViewBindings.findChildViewById(this, R.id.image_view);
		final ImageView muteButtonIcon = ViewBindings.findChildViewById(this, R.id.mute_button_icon);
		final FrameLayout muteButton = ViewBindings.findChildViewById(this, R.id.mute_button);
		final ImageView playPauseButton = ViewBindings.findChildViewById(this, R.id.play_pause_button);
		final ScaleTypeVideoView videoContainer = ViewBindings.findChildViewById(this, R.id.video_container);
		// First required view that is missing from the layout, 0 if all are present
		final int missingId;
		if (videoWrapper == null) {
			missingId = R.id.video_wrapper;
		} else if (imageView == null) {
			missingId = R.id.image_view;
		} else if (muteButtonIcon == null) {
			missingId = R.id.mute_button_icon;
		} else if (muteButton == null) {
			missingId = R.id.mute_button;
		} else if (playPauseButton == null) {
			missingId = R.id.play_pause_button;
		} else if (ViewBindings.findChildViewById(this, R.id.media_controls) == null) {
			missingId = R.id.media_controls;
		} else if (videoContainer == null) {
			missingId = R.id.video_container;
		} else {
			missingId = 0;
		}
		// Reports the resource name of the first missing view.
		if (missingId != 0) {
			throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
		}
		binding = new ViewMediaDisplayBinding(this, videoWrapper, imageView, muteButtonIcon, muteButton, playPauseButton, videoContainer);
		// Sizes the container from the shared last-known dimensions until this view's own tracks
		// arrive.
		binding.videoContainer.setVideoSize(videoWidth, videoHeight);

		binding.videoContainer.setOnClickListener(new ActionClickListener2((byte) 18, this));

		player = VideoPlayerManager.instance.getPlayer();
		binding.playPauseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Read before toggling. If playback was paused it is now starting, so the controls
				// hide after 2000 ms; if it was playing it is now paused, and nulling the field
				// cancels any pending hide so the controls stay visible.
				final boolean wasAlreadyPlaying = player.getPlayWhenReady();
				player.setPlayWhenReady(!player.getPlayWhenReady());
				if (!wasAlreadyPlaying) {
					pendingHideTask = new Runnable() {
						@Override
						public void run() {
							if (this != pendingHideTask) {
								return;
							}
							tempControlsVisible = false;
							updateControls();
							pendingHideTask = null;
						}
					};
					postDelayed(pendingHideTask, 2000);
				} else {
					pendingHideTask = null;
				}
			}
		});
		binding.muteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Toggles between silent and full volume; any nonzero volume becomes 0.
				player.setVolume(player.getVolume() == 0 ? 1 : 0);
				// A hide is scheduled only while playback is set to run; otherwise any pending
				// hide is cancelled.
				if (player.getPlayWhenReady()) {
					pendingHideTask = new Runnable() {
						@Override
						public void run() {
							if (this != pendingHideTask) {
								return;
							}
							tempControlsVisible = false;
							updateControls();
							pendingHideTask = null;
						}
					};
					postDelayed(pendingHideTask, 2000);
				} else {
					pendingHideTask = null;
				}
			}
		});
	}

	/**
	 * Source must be Uri or String.
	 */
	public final void loadMedia(final Comparable source, final boolean sound) {
		// First load image
		if (source != null) {
			// The image is loaded first so that it shows while the video prepares; a null source
			// clears it instead.
			GalleryHelper.load(source).into(binding.imageView);
		} else {
			Glide.with(binding.imageView.getContext()).clear(binding.imageView);
		}

		// Then initiate video
		final Activity activity = ViewHelper.getAppCompatActivity(getContext());
		// Video setup is skipped entirely when there is no activity or it is finishing or
		// destroyed.
		if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
			Uri uri = null;
			if (source instanceof Uri) {
				uri = (Uri) source;
			} else if (source instanceof String) {
				// A String is treated as a file path. Any other Comparable leaves uri null, and
				// the video is stopped.
				uri = Uri.fromFile(new File((String) source));
			}
			// The choice is made on the path name alone; for a non-video path only the image
			// remains.
			if (uri == null || !MediaHelper.isVideoFileName(uri.getPath())) {
				stopVideo();
				return;
			}

			if (binding != null) {
				final VideoPlayerManager manager = VideoPlayerManager.instance;
				manager.getPlayer();
				// With sound false the player is muted. With sound true the current volume is left
				// as it is, not forced up.
				if (!sound) {
					manager.player.setVolume(0f);
				}
				manager.player.setRepeatMode(Player.REPEAT_MODE_ALL);
				manager.player.setVideoTextureView(binding.videoContainer);
			}

			player = VideoPlayerManager.instance.getPlayer();
			// Removing first keeps this view from being registered twice when it reloads media.
			player.removeListener(this);
			player.addListener(this);
			final MediaSource mediaSource = VideoPlayerManager.createMediaSource(uri);

			// If the player is already ready with the same media item first, it is not prepared
			// again. No fresh track callback will come, so the current size and tracks are applied
			// here.
			if (player.getPlaybackState() == Player.STATE_READY &&
				player.getMediaItemCount() != 0 &&
				mediaSource.getMediaItem().equals(player.getMediaItemAt(0))) {
				final VideoSize videoSize = player.getVideoSize();
				if (videoSize.width > 0) {
					binding.videoContainer.setVideoSize(videoSize.width, videoSize.height);
					final LayoutParams containerLayoutParams = (LayoutParams) binding.videoWrapper.getLayoutParams();
					// The ratio is given as a float string, e.g. 1920x1080 gives "1.7777778".
					containerLayoutParams.dimensionRatio = "" + ((float) videoSize.width / videoSize.height);
					binding.videoWrapper.setLayoutParams(containerLayoutParams);
				}
				onTracksChanged(player.getCurrentTracks());
			} else {
				// New media resets overlayVisible, so the image stays shown until the player
				// reports ready.
				player.setMediaSource(mediaSource);
				player.prepare();
				overlayVisible = false;
			}

			player.setPlayWhenReady(true);
			// The reset forces the following call to reapply visibility even if the state has not
			// changed.
			lastPlaybackState = -1;
			onPlaybackStateChanged(player.getPlaybackState());
		}
	}

	/**
	 * Stops the video and shows only the image.
	 */
	public final void stopVideo() {
		if (player != null) {
			// The player is touched only while the manager still holds one.
			if (VideoPlayerManager.instance.player != null) {
				player.stop();
				player.clearMediaItems();
				player.removeListener(this);
			}
		}
		// The video is hidden by alpha, so the texture view stays in the layout.
		binding.videoContainer.setAlpha(0f);
		binding.imageView.setVisibility(VISIBLE);
	}

	public long getVideoDuration() {
		return player.getDuration();
	}

	public void setPlayWhenReady(boolean ready) {
		player.setPlayWhenReady(ready);
	}

	@Override
	public final void onPlayWhenReadyChanged(final boolean playWhenReady, final int playbackState) {
		updateControls();
	}

	@Override
	public final void onPlaybackStateChanged(final int playbackState) {
		if (lastPlaybackState != playbackState) {
			if (player == null) {
				return;
			}
			lastPlaybackState = playbackState;

			// For example, while buffering a freshly prepared item the image is shown. After
			// STATE_READY the overlay flag is set, so a later buffering state keeps the video on
			// screen.
			final boolean videoVisible = overlayVisible || playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED;
			binding.videoContainer.setAlpha(videoVisible ? 1f : 0f);
			binding.imageView.setVisibility(videoVisible ? INVISIBLE : VISIBLE);
			// Equivalent to overlayVisible || videoVisible; this method never clears the flag.
			overlayVisible = !(!overlayVisible && !videoVisible);
		}
	}

	@Override
	public final void onPlayerError(final PlaybackException error) {
		LogHelper.logError("MediaDisplayView", "Video error: " + error.getMessage());
	}

	@Override
	public final void onTracksChanged(final Tracks tracks) {
		// Only the first group of each type is used, and below only its first track.
		final Tracks.Group videoGroup = tracks.getGroups().stream().filter(group -> group.getType() == C.TRACK_TYPE_VIDEO).findFirst().orElse(null);
		final Tracks.Group audioGroup = tracks.getGroups().stream().filter(group -> group.getType() == C.TRACK_TYPE_AUDIO).findFirst().orElse(null);
		if (videoGroup != null) {
			final Format format = videoGroup.getTrackFormat(0);
			// A rotation of 90 or 270 swaps the axes: a 1920x1080 track rotated 90 gives 1080x1920
			// and a ratio of 0.5625.
			videoWidth = format.rotationDegrees % 180 == 0 ? format.width : format.height;
			videoHeight = format.rotationDegrees % 180 == 0 ? format.height : format.width;
			binding.videoContainer.setVideoSize(videoWidth, videoHeight);
			final LayoutParams containerLayoutParams = (LayoutParams) binding.videoWrapper.getLayoutParams();
			containerLayoutParams.dimensionRatio = "" + ((float) videoWidth / videoHeight);
			binding.videoWrapper.setLayoutParams(containerLayoutParams);
		}
		hasAudioTrack = audioGroup != null;
		updateControls();
	}

	@Override
	public final void onVolumeChanged(final float volume) {
		updateControls();
	}

	public void setMediaControlsEnabled(final boolean enabled) {
		mediaControlsEnabled = enabled;
		updateControls();
	}

	public final void updateControls() {
		// Muted means a volume of exactly 0.
		final boolean mute = player.getVolume() == 0;
		final boolean play = player.getPlayWhenReady();

		binding.playPauseButton.setImageResource(play ? R.drawable.ic_video_pause : R.drawable.ic_video_play);
		binding.muteButtonIcon.setImageResource(mute ? R.drawable.ic_volume_off : R.drawable.ic_volume_on);
		((TextView) findViewById(R.id.mute_button_label)).setText(mute ? R.string.video_muted : R.string.video_sound_on);

		// INVISIBLE rather than GONE keeps the buttons' space in the layout.
		binding.playPauseButton.setVisibility((mediaControlsEnabled && tempControlsVisible) ? VISIBLE : INVISIBLE);
		binding.muteButton.setVisibility((mediaControlsEnabled && hasAudioTrack) ? VISIBLE : INVISIBLE);
	}
}
