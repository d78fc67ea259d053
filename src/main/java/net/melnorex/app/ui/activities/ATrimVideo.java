package net.melnorex.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;

import java.util.Objects;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.DeliveryStateTransaction;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.SessionData;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.helper.RealmLifecycle;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.databinding.ActivityTrimVideoBinding;
import net.melnorex.app.ui.videotrimmer.Handle;
import net.melnorex.app.ui.videotrimmer.TimeLineView;
import net.melnorex.app.ui.videotrimmer.VideoPlaybackListener;
import net.melnorex.app.ui.videotrimmer.VideoTrimmerView;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.ScreenHelper;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.TimeFormattingHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalVideo;
import net.melnorex.app.utilities.sending.SendMediaService;
import net.melnorex.app.utilities.video.VideoPlayerManager;

/**
 * Activity to trim a selected {@link LocalVideo} before it is sent.
 * <p>
 * The activity displays the preview of the video with an {@link ExoPlayer} in a
 * {@link TextureView}.
 */
public class ATrimVideo extends ToolbarActivity implements VideoPlaybackListener, CustomerIOLogger.ScreenNameProvider {

	public static final int DEFAULT_INT = 0;

	/** The key name for the state of the send button click */
	private static final String BUNDLE_KEY_HAS_CLICKED_SEND = "BUNDLE_KEY_HAS_CLICKED_SEND";

	/**
	 * Gets the maximum duration of the video for the current subscription status.
	 *
	 * @return The maximum duration of the video in milliseconds
	 */
	public static int getMaxDurationMs() {
		// 120000 ms (2 minutes) for subscribers, 15000 ms (15 seconds) otherwise. The value is
		// read fresh on every call, so a subscription change shows up at once; onResume compares
		// it against initialMaxDurationMs.
		return SubscriptionRepository.getInstance().isSubscribed() ? 120000 : 15000;
	}

	/**
	 * Clears the current gallery selection, the session media and the current delivery.
	 *
	 * @param externalMediaSelected Whether the media was selected from an external source
	 */
	public static void clearSelectionState(final boolean externalMediaSelected) {
		// An external selection resets the manager completely. An in-app selection only leaves
		// selection mode and empties the selected items, then notifies observers so gallery views
		// refresh.
		if (externalMediaSelected) {
			GallerySelectionManager.getInstance().clearSelection();
		} else {
			final GallerySelectionManager manager = GallerySelectionManager.getInstance();
			manager.setSelectionMode(false);
			manager.selectedMedia.clear();
			manager.notifySelectionCleared();
		}
		SessionData.getInstance().mediaDeliverableId = null;
		// Dropping the current delivery id ends this send flow, because onCreate looks the
		// delivery up by this id.
		LocalData.getInstance().setImageId(null);
	}

	/** The main screen content of the {@link ATrimVideo}. */
	public ActivityTrimVideoBinding binding;

	/** The connected realm instance */
	public final Realm realm = RealmLifecycle.bindRealm(getLifecycle());

	/** Indicates whether the player's audio is currently muted */
	public boolean muted = false;

	/** The current displayed delivery which should be sent at the end */
	public Delivery delivery;

	/** Indicates whether the send button was clicked. */
	public boolean hasClickedSend = false;

	/** Indicates whether the player became ready for the first time */
	public Boolean isPlayerPrepared = Boolean.FALSE;

	/** An instance of the video player */
	public ExoPlayer player;

	/** The instance of the listener for the exoplayer that gets removed on pause. */
	public Player.Listener playerListener;

	/** The video delivery that is trimmed. */
	public VideoDelivery videoDelivery;

	/** The instance of the exoplayer analytics listener that gets removed on pause. */
	public AnalyticsListener analyticsListener;

	/** The duration of the last trim */
	public int lastTrimDuration = -1;

	/** The end position of the last trim */
	public int lastTrimEnd = -1;

	/** The start position of the last trim */
	public int lastTrimStart = -1;

	/** Indicates whether the paywall was already shown */
	public boolean paywallShown = false;

	/** Stores the max video duration defined when this instance of the activity has been created. */
	public int initialMaxDurationMs = 0;

	/** Becomes {@code true} once {@link #onCreate(Bundle)} has completed the initialization. */
	public boolean isInitialized = false;

	/** The local video to trim */
	public LocalVideo localVideo;

	/**
	 * Binds the current screen with its views and the delivery with the video player.
	 *
	 * @param savedInstanceState Contains data supplied in {@link #onSaveInstanceState(Bundle)}
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Instantiate binding
		this.binding = ActivityTrimVideoBinding.inflate(this.getLayoutInflater());
		// The binding is inflated before the delivery checks, so onPause can still clear view
		// listeners when onCreate returns early.
		final View rootView = this.binding.getRoot();
		setContentView(rootView);

		// Add toolbar
		setMenuResource(R.menu.trim_video);
		setToolbarTitle(this.getString(R.string.handleVideo));

		// Check if Activity was launched properly
		final Delivery.DeliveryId currentDeliveryId = LocalData.getInstance().getImageId();
		this.delivery = DeliveryRepository.findDelivery(this.realm, currentDeliveryId);
		// Returning here leaves isInitialized false and videoDelivery unset, so onResume skips all
		// of its setup.
		if ((this.delivery == null) || this.delivery.getMediaDeliverables().isEmpty()) {
			this.redirectToGallery(currentDeliveryId);
			return;
		}

		// Get the first video delivery.
		this.videoDelivery = this.delivery.getVideoDeliveries().get(0);
		// If this video delivery is null, the delivery object might have lost integrity
		if (this.videoDelivery == null) {
			this.redirectToGallery(currentDeliveryId);
			return;
		}

		// Restore the send button state
		if (savedInstanceState != null) {
			// Defaults to false when the key is absent.
			this.hasClickedSend = savedInstanceState.getBoolean(ATrimVideo.BUNDLE_KEY_HAS_CLICKED_SEND, false);
		}

		// If activity is recreated after sending the user shall be redirected
		// directly to AGalleryPicker
		if (this.hasClickedSend) {
			// No return follows, so the rest of the setup still runs for this instance after the
			// gallery is started in a cleared task.
			final Intent intent = new Intent(this, AGalleryPicker.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			this.startActivity(intent);
		}

		// Instantiate the local video
		this.localVideo = (LocalVideo) LocalMedia.fromDeliverable(this.videoDelivery);

		// Add click listener to the play button
		this.binding.playButton.setOnClickListener(new TrimVideoClickListener(this, 0));

		// Add click listener to replay button to restart playback
		this.binding.replayButton.setOnClickListener(new TrimVideoClickListener(this, 1));

		// Add click listener to the mute button
		this.binding.muteButton.setOnClickListener(new TrimVideoClickListener(this, 2));

		// Add click listener to the send button
		this.binding.sendButton.setOnClickListener(new TrimVideoClickListener(this, 3));

		// Create a new thread to retrieve video MetaData
		final TrimVideoRunnable runnable = new TrimVideoRunnable(this, 0);
		// Metadata is fetched on its own thread so onCreate does not block the main thread.
		final Thread metaDataThread = new Thread(runnable, "retrieveVideoMetaData");
		metaDataThread.start();

		// The main initialization has been successful
		this.isInitialized = true;

		// Registered only after the delivery checks pass; the early-return paths keep the default
		// back handling.
		getOnBackPressedDispatcher().addCallback(new TrimBackPressedCallback(this));

		// Captured once per instance. Early-return paths leave it at 0, but onResume returns
		// before comparing because isInitialized stays false.
		this.initialMaxDurationMs = getMaxDurationMs();
	}

	/**
	 * Called when the activity has been paused and can be used as a signal to release the video player.
	 */
	@Override
	public void onPause() {
		// View listeners are detached before the player is released so no callback reaches a
		// player that is gone.
		super.onPause();

		// Clean up listeners
		this.binding.textureView.setSurfaceTextureListener(null);
		this.binding.textureView.setOnTouchListener(null);
		this.binding.videoTrimmer.setVideoPlaybackListener(null);

		final TimeLineView timeLine = this.binding.videoTrimmer.timeLine;
		if (timeLine != null) {
			timeLine.isReleased = true;
		}

		// The player is dropped on every pause, and onResume builds it again through initPlayer.
		this.releasePlayer();
	}

	/**
	 * Listener for the result of a permission request.
	 *
	 * @param requestCode  The ID of the permission request
	 * @param permissions  The unused permissions name
	 * @param grantResults The unused int array with the results of the request
	 */
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// Every permission result leads to sending; neither the request code nor the grant results
		// are checked.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Send the delivery
		this.sendDelivery();
	}

	/**
	 * Starts video playback when activity resumes.
	 * It is not ensured that the surface texture is already available at this point, hence
	 * listener is registered to {@link TextureView}.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Verify if the activity is fully initialized
		if (!this.isInitialized) {
			// onCreate redirected and returned early, so videoDelivery and the player setup are
			// missing.
			return;
		}

		// If the trim activity should trim to a different length, recreate the activity
		if (ATrimVideo.getMaxDurationMs() != this.initialMaxDurationMs) {
			// For example, subscribing through the paywall raises the limit from 15000 to 120000
			// ms, and recreating rebuilds the screen with the new limit.
			this.recreate();
			return;
		}

		// Register listeners
		this.binding.videoTrimmer.setVideoPlaybackListener(this);

		// Check if the surface texture is already available here. If so, immediately start playback.
		if (this.binding.textureView.isAvailable()) {
			this.initPlayer();
		}

		// Even if the texture is available, register the listener so the player is
		// initialized again once a new surface texture becomes available.
		this.binding.textureView.setSurfaceTextureListener(new TrimSurfaceTextureListener(this));

		// Touch handling of the trimmer view
		this.binding.videoTrimmer.setOnTouchListener(new ActivityTouchListener(this, 2));

		// Set volume button to the correct state
		this.setMuted(this.videoDelivery.isMuted(), false);

		// Add/Remove the paywall upsell view if the user is subscribed
		this.binding.upsellLabel.setVisibility(SubscriptionRepository.getInstance().isSubscribed() ? View.GONE : View.VISIBLE);
		this.binding.upsellLabel.setOnClickListener(new TrimVideoClickListener(this, 4));
	}

	/**
	 * Persists the send button state to the save state.
	 *
	 * @param outState Save state
	 */
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		// Saved so that a recreation after sending goes straight to the gallery.
		outState.putBoolean(ATrimVideo.BUNDLE_KEY_HAS_CLICKED_SEND, this.hasClickedSend);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Shows the playback controls.
	 */
	@Override
	public void onPlaybackStarted() {
		this.setControlsVisible(true);
	}

	/**
	 * Shows the playback controls.
	 */
	@Override
	public void onTrimTouchStart() {
		this.setControlsVisible(true);
	}

	/**
	 * Hides the playback controls.
	 */
	@Override
	public void onTrimTouchEnd() {
		this.setControlsVisible(false);
	}

	/**
	 * Updates the time labels when the user changes the clipped part.
	 *
	 * @param startMs The new starting time of the defined trim passage
	 * @param endMs   The new ending time of the defined trim passage
	 */
	@Override
	public void updateTimeLabels(final int startMs, final int endMs) {
		// Update start and end label texts to show the currently selected trim passage
		this.binding.startTimeLabel.setText(TimeFormattingHelper.formatDuration(startMs));
		this.binding.endTimeLabel.setText(TimeFormattingHelper.formatDuration(endMs));

		// Update the duration label to display the selected video length in seconds
		final String trimDurationText = String.format(Locale.ENGLISH, "%d s",
			TimeUnit.MILLISECONDS.toSeconds(endMs - startMs));
		// toSeconds truncates, so a 14999 ms trim shows as "14 s".
		this.binding.durationLabel.setText(trimDurationText);

		// Place the start label at the trim start, shifted left by a quarter of its width,
		// but never beyond the left edge
		final float startLabelOffset = (float) (this.binding.startTimeLabel.getWidth() / 4.0);
		// Math.max keeps the label from starting left of x = 0.
		final float startLabelPosition = Math.max(0, this.binding.videoTrimmer.getTrimStartXPos() - startLabelOffset);
		this.binding.startTimeLabel.setX(startLabelPosition);

		// Place the end label at the trim end, shifted left by a fifth of its width,
		// but never beyond the right edge of the screen
		final float endLabelOffset = (float) (this.binding.endTimeLabel.getWidth() / 5.0);
		// Math.min keeps the label's right edge within the screen width.
		final float endLabelPosition = Math.min(ScreenHelper.getImageHeight(this) - this.binding.endTimeLabel.getWidth(), this.binding.videoTrimmer.getTrimEndXPos() - endLabelOffset);
		this.binding.endTimeLabel.setX(endLabelPosition);

		// Center the duration label between the trim start (plus the handle dimension) and the trim end
		final float plainStartPoint = this.binding.videoTrimmer.getTrimStartXPos() + this.getResources().getDimension(R.dimen.videoTrimHandleWidth);
		// The handle width is added so the centre is measured from the inner edge of the start
		// handle.
		final float labelCenterPosition = plainStartPoint +
			(this.binding.videoTrimmer.getTrimEndXPos() - plainStartPoint) / 2
			- (this.binding.durationLabel.getWidth() / 2f);
		this.binding.durationLabel.setX(labelCenterPosition);
	}

	/**
	 * Called when the trim handles have been moved.
	 *
	 * @param hasTrimLengthChanged Indicates whether the change was caused by the user.
	 */
	@Override
	public void onTrimChanged(final boolean hasTrimLengthChanged) {
		// Get the current trim positions
		final int trimEndTime = this.binding.videoTrimmer.getTrimTimeEnd();
		final int trimStartTime = this.binding.videoTrimmer.getTrimTimeStart();
		final int trimDuration = trimEndTime - trimStartTime;

		// lastTrimDuration is -1 until the first call, so that first call (made with false once
		// the player is ready) only records the values.
		if (!this.paywallShown && lastTrimDuration != -1) {
			final boolean isSubscribed = SubscriptionRepository.getInstance().isSubscribed();
			final boolean triggeredByUser = hasTrimLengthChanged;
			// True when the end moved later or the start moved earlier since the last call, that
			// is, when the range grew at either end.
			final boolean reachedMaxDuration = lastTrimEnd < trimEndTime || lastTrimStart > trimStartTime;
			// With the 15000 ms limit, any trim of 15000 ms or more qualifies.
			final boolean canShowPaywall = trimDuration >= ATrimVideo.getMaxDurationMs();

			if (!isSubscribed && triggeredByUser && reachedMaxDuration && canShowPaywall) {
				CustomerIOLogger.trackPaywall(CustomerIOLogger.Value.PaywallReason.VIDEO_DURATION_LIMIT);

				// Show Paywall Snackbar
				final Snackbar snackbar = SnackbarHelper.make(MainApplication.context, this.binding.getRoot(), this.getString(R.string.subscription_paywall_error_video_duration_limit), Snackbar.LENGTH_LONG);
				snackbar.setAction(this.getString(R.string.dialogOk), new TrimVideoClickListener(this, 5));
				snackbar.show();

				// Shown at most once per activity instance; the flag is not saved in the instance
				// state.
				paywallShown = true;
			}
		}

		// Instantiate a new DB transaction that updates the trim values of the
		// currently selected delivery
		final Realm.Transaction trimUpdate = r -> { for (VideoDelivery video : this.delivery.getVideoDeliveries()) { video.c3(trimStartTime); video.W(trimEndTime); } };

		// Run the transaction
		this.realm.executeTransaction(trimUpdate);

		// Recorded on every call, so the next call compares against this trim.
		lastTrimEnd = trimEndTime;
		lastTrimStart = trimStartTime;
		lastTrimDuration = trimDuration;
	}

	/**
	 * Programmatically controls the muted status of the video player.
	 *
	 * @param mute    {@code true} to mute the volume of the player, {@code false} to set
	 *                full volume on the player.
	 * @param persist Indicates whether the mute status should be persisted in the associated delivery.
	 */
	public void setMuted(final boolean mute, final boolean persist) {
		this.muted = mute;

		// The returned service is not used; requireNonNull throws a NullPointerException when the
		// audio service is unavailable.
		Objects.requireNonNull((AudioManager) this.getSystemService(Context.AUDIO_SERVICE));

		if (this.muted) {
			this.binding.muteButton.setImageResource(R.drawable.ic_volume_off);

			// The player is null before initPlayer and after releasePlayer. The button icon still
			// updates, and initPlayer applies the mute state again.
			if (this.player != null) {
				this.player.setVolume(0);
			}
		} else {
			this.binding.muteButton.setImageResource(R.drawable.ic_volume_on);

			if (this.player != null) {
				this.player.setVolume(1f);
			}
		}
		((TextView) this.findViewById(R.id.mute_label)).setText(this.muted ? R.string.video_muted : R.string.video_sound_on);

		// Persist changes to the database if requested
		if (persist) {
			// onResume and initPlayer pass persist false, so restoring the state never writes to
			// the database.
			final Realm.Transaction updateVideoMuted = r -> { for (VideoDelivery video : this.delivery.getVideoDeliveries()) video.S(this.muted); };
			this.realm.executeTransaction(updateVideoMuted);
		}
	}

	/**
	 * Sets up the shared player on the texture view and loads the video. Calling it again is a
	 * no-op while a player without an error exists.
	 */
	@OptIn(markerClass = UnstableApi.class)
	public void initPlayer() {

		// Verify that the player has not been released or encountered an error before
		boolean playerState = (this.player != null && VideoPlayerManager.instance.player != null && this.player.getPlayerError() == null);
		// Continues only when there is no player or the existing one has an error.
		if (playerState) {
			return;
		}

		try {
			// Try and re-use exoplayer if this was paused before
			if (this.player != null && VideoPlayerManager.instance.player != null) {
				// Reached only when both players exist, so only after a player error; this branch
				// does not re-attach the texture view.
				if (this.playerListener != null) {
					this.player.removeListener(this.playerListener);
				}
				if (this.analyticsListener != null) {
					this.player.removeAnalyticsListener(this.analyticsListener);
				}
				this.player.seekTo(0);
			} else {
				// playWhenReady is false, so the first READY state with playWhenReady off triggers
				// the one-time trimmer setup in TrimPlayerListener.
				this.player = VideoPlayerManager.instance.getPlayer();

				VideoPlayerManager.instance.reset(true);
				VideoPlayerManager.instance.player.setPlayWhenReady(false);
				VideoPlayerManager.instance.player.setRepeatMode(Player.REPEAT_MODE_OFF);
				VideoPlayerManager.instance.player.setVideoTextureView(this.binding.textureView);
			}

			// instantiate a new listener to control playback
			this.playerListener = new TrimPlayerListener(this);
			// A new listener is created on each setup; releasePlayer removes the one stored here.
			this.player.addListener(playerListener);

			// pass the exoplayer instance to the view
			this.binding.videoTrimmer.setMediaPlayerController(this.player);

			// scale the video to fill the surface, cropping if needed
			this.player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

			// make sure the trim view configuration is set with the latest max duration
			this.binding.videoTrimmer.setMaxDurationMs(ATrimVideo.getMaxDurationMs());

			// add the analytics listener
			this.analyticsListener = new TrimAnalyticsListener(this);
			this.player.addAnalyticsListener(this.analyticsListener);

			// set initial mute state if available
			if (this.videoDelivery != null) {
				this.setMuted(this.videoDelivery.isMuted(), false);
			}

			// select the media source
			final androidx.media3.exoplayer.source.MediaSource mediaSource = VideoPlayerManager.createMediaSource(this.localVideo.getUri());
			// The media source is set only after the listeners are attached, so the first state
			// changes and size events are received.
			this.player.setMediaSource(mediaSource);

			// prepare the player
			this.player.prepare();
		} catch (Exception e) {
			// Failures are only logged; the screen stays without a preview.
			LogHelper.error(ATrimVideo.class.getSimpleName(), "Init media player fail: " + e.getMessage());
		}
	}

	/**
	 * Clears the current delivery id and records the id in Crashlytics (-1 when null). It then
	 * returns to the gallery with CLEAR_TOP; this method never finishes the activity itself.
	 */
	public void redirectToGallery(final Delivery.DeliveryId id) {
		LocalData.getInstance().setImageId(null);

		FirebaseCrashlytics.getInstance().setCustomKey("currentDeliveryID", id != null ? id.modelId : -1L);
		LogHelper.error(ATrimVideo.class.getSimpleName(), "Delivery is null, currentDeliveryID: " + id);

		// Return to the gallery picker
		final Intent intent = new Intent(this, AGalleryPicker.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
	}

	/**
	 * Order matters: the player is released first, the delivery is read for analytics and its
	 * source, navigation and the send service follow, and the selection is cleared last.
	 */
	public void sendDelivery() {
		// Release the player before sending
		this.releasePlayer();

		// Instantiate a new DB transaction that updates the delivery status
		final DeliveryStateTransaction deliveryStatusUpdate = new DeliveryStateTransaction(this.delivery.getDeliveryId(), 0);

		// Run the transaction
		this.realm.executeTransaction(deliveryStatusUpdate);

		// Log analytics for delivery creation before sending
		AnalyticsEvents.logDelivery(this.delivery);

		// Log an analytics event for each video delivery
		for (final VideoDelivery videoDelivery : this.delivery.getVideoDeliveries()) {
			final Delivery currentDelivery = this.delivery;
			// The original duration comes from the trimmer view and is the same for every video
			// delivery.
			final long originalDuration = this.binding.videoTrimmer.getVideoDuration();
			final AnalyticsEvents events = new AnalyticsEvents("DELIVERY_CREATED");
			final BaseBundle params = events.params;
			params.putString("DELIVERY_ID", String.valueOf(currentDelivery.getDeliveryId().modelId));
			params.putString("VIDEO_DELIVERY_ID", String.valueOf(videoDelivery.getId()));
			params.putInt("COMMENT_LENGTH", videoDelivery.getMediaDeliveryInfo().getComment().length());
			params.putInt("NUMBER_OF_RECIPIENTS", currentDelivery.getRecipients().size());
			params.putString("MEDIA_SOURCE", currentDelivery.getMediaSourceType().name());
			params.putLong("ORG_VIDEO_DURATION", originalDuration);
			params.putInt("TRIMMED_VIDEO_DURATION", videoDelivery.getToTimeMs() - videoDelivery.getFromTimeMs());
			events.log();
		}

		// Track the delivery for Customer IO
		CustomerIOLogger.trackDelivery(this.delivery);

		// Remember that the send button was clicked
		this.hasClickedSend = true;

		// Mark in the session that a delivery was sent
		SessionData.getInstance().isReady = true;

		// This allows to figure out whether this media has been selected via external source
		final boolean externalMediaSelected = this.delivery.getMediaSourceType() == Delivery.MediaSource.SOURCE_EXTERNAL;

		// Go back to the previous activity, the AAddRecipients activity
		final Intent intent = new Intent(this, AAddRecipients.class);
		intent.putExtra("INTENT_RETURNING_FROM_SENDING", true);
		SendMediaService.start(this, new Delivery.DeliveryId(this.delivery.getDeliveryId().modelId));
		this.navigateUpTo(intent);

		// Clear the selection and the current delivery
		ATrimVideo.clearSelectionState(externalMediaSelected);
	}

	/**
	 * Unbinds all listeners and performs cleanups of instances.
	 */
	@OptIn(markerClass = UnstableApi.class)
	public void releasePlayer() {
		this.binding.videoTrimmer.stopPlayback();

		// Detach the trimmer from the player
		final VideoTrimmerView trimmer = this.binding.videoTrimmer;
		// isStopped is set before trimmer.player is nulled. setControlsVisible relies on it to
		// short-circuit before reading the position of a missing player.
		trimmer.paused = true;
		final Player trimmerPlayer = trimmer.player;
		if (trimmerPlayer != null) {
			trimmerPlayer.removeListener(trimmer.playerListener);
		}
		trimmer.rangeSeekBar.setRangeSeekBarListener(null);
		trimmer.timeLine.setPanListener(null);
		trimmer.player = null;

		// Resetting this lets the next READY state run the one-time trimmer setup again.
		this.isPlayerPrepared = Boolean.FALSE;

		if (this.player != null) {
			// Remove the listeners to prevent any further callbacks.
			this.player.removeListener(this.playerListener);
			this.player.removeAnalyticsListener(analyticsListener);

			// Stop the playback and drop the reference.
			this.player.stop();
			this.player = null;
		}
	}

	/**
	 * Cause the playback control to show or hide.
	 *
	 * @param showing True if the playback controls should be visible.
	 */
	public void setControlsVisible(final boolean showing) {
		// Whether the trimmer is stopped or the playback position lies within the trimmed range
		final boolean trimBarMoved =
			this.binding.videoTrimmer.paused ||
			(
				this.binding.videoTrimmer.getTrimTimeStart() < this.binding.videoTrimmer.player.getCurrentPosition() &&
					this.binding.videoTrimmer.getTrimTimeEnd() > this.binding.videoTrimmer.player.getCurrentPosition()
			);

		// The play button follows showing; the replay button also needs the trimmer to be stopped
		// or the position to lie strictly inside the trim range.
		this.binding.playButton.setVisibility(showing ? View.VISIBLE : View.GONE);
		// Show the replay button only together with the controls and under the condition above
		this.binding.replayButton.setVisibility((showing && trimBarMoved) ? View.VISIBLE : View.GONE);
	}

	/**
	 * Positions the trim handles from the trim values stored in the video delivery. If the stored
	 * trim is longer than the maximum duration, the stored trim values are reset instead.
	 */
	@Override
	public void updateTrimHandles() {
		// trimEnd 0 means no trim has been stored, so the handles keep their defaults.
		if (this.videoDelivery.getToTimeMs() == 0) {
			return;
		}

		final int videoDuration = this.videoDelivery.getToTimeMs() - this.videoDelivery.getFromTimeMs();
		// Despite its name, this holds the current maximum trim duration.
		final int padding = ATrimVideo.getMaxDurationMs();

		// For example, a 60000 ms trim stored under a subscription exceeds the 15000 ms limit
		// later on, and the trim is reset to 0..0.
		if (videoDuration > padding) {
			// The stored trim is longer than the maximum allowed value, reset the
			// start and end values of the delivery
			final Realm.Transaction trimUpdate = r -> { for (VideoDelivery video : this.delivery.getVideoDeliveries()) { video.c3(0); video.W(0); } };
			// Run the transaction
			this.realm.executeTransaction(trimUpdate);
		} else {
			// Update the playhead and trim positions
			final VideoTrimmerView trimmer = this.binding.videoTrimmer;
			final int start = this.videoDelivery.getFromTimeMs();
			final int end = this.videoDelivery.getToTimeMs();

			// Center the trimmed segment in the visible window
			final int totalPadding = trimmer.maxDurationMs - (end - start);
			// With a max of 15000, start 20000 and end 30000: totalPadding is 5000 and endPadding
			// is 32500.
			final int endPadding = (end + (totalPadding / 2));

			// If the padding would exceed the video end, move the remaining padding to the start.
			// If it would go below zero, use no padding.
			int endHandlePadding = 0;
			// If the video is 31000 ms long: offset is 1000, endHandlePadding is 4000, and the
			// window is 16000..31000, which is exactly 15000 ms.
			if (endPadding > trimmer.videoDuration) {
				final int offset = trimmer.videoDuration - end;
				endHandlePadding = totalPadding - offset;
			} else if ((start - (totalPadding / 2)) < 0) {
				endHandlePadding = 0;
			} else {
				endHandlePadding = (totalPadding / 2);
			}

			// When the trim ends inside the first window, the timeline starts at 0.
			final int paddingStart = end < trimmer.maxDurationMs ? 0 : start - endHandlePadding;

			trimmer.timeLine.setTimeOffsetMs(paddingStart);

			// Handle times are relative to the timeline offset; in the example, 20000 − 16000
			// gives 4000.
			trimmer.rangeSeekBar.setHandleTime(Handle.Position.START, start - trimmer.timeLine.getTimeOffsetMs());
			trimmer.rangeSeekBar.setHandleTime(Handle.Position.END, end - trimmer.timeLine.getTimeOffsetMs());
			trimmer.rangeSeekBar.setHandleTime(Handle.Position.PLAY_INDICATOR, start - trimmer.timeLine.getTimeOffsetMs());
		}
	}

	@Override
	public CustomerIOLogger.ScreenName getScreenName() {
		return CustomerIOLogger.ScreenName.ADJUST_VIDEO;
	}

}
