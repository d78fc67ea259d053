/*
 * Shows one video full screen inside a ViewPager page, with a thumbnail and play overlay until a
 * shared ExoPlayer is attached. A local broadcast reaches readyReceiver, which unregisters itself
 * and calls attachPlayer. attachPlayer takes the player from VideoPlayerManager, binds it to the
 * TextureView and listens to it, then startPlayback loads the video's URI and plays. Player
 * callbacks then show or hide the thumbnail, seek bar and controls, and the seek bar maps 0..1000
 * onto the video duration. Selecting another page calls release, which stops the player and brings
 * the thumbnail back; pager and video must be set before attachPlayer runs.
 */
package net.melnorex.app.ui.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager.widget.ViewPager;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.TimeFormattingHelper;
import net.melnorex.app.utilities.media.LocalVideo;
import net.melnorex.app.utilities.video.VideoPlayerManager;

/**
 * Registered as a player listener in attachPlayer and removed again in release.
 */
public class FullscreenVideoView extends FrameLayout implements Player.Listener {
    public static final int NO_INDEX = 0;

    /**
     * Null until attachPlayer and again after release; updatePlayPauseOverlay, updatePosition and
     * the state callbacks use it without a null check.
     */
    public ExoPlayer player;
    /**
     * Set to true at the end of startPlayback and cleared by release.
     */
    public boolean prepared = false;
    public boolean userSeeking = false;
    /**
     * This view's own page position; onPageSelected compares each newly selected page against it.
     */
    public int currentPageIndex;
    public LocalVideo video;
    /**
     * Must be assigned before startPlayback or release, which both use it without a null check.
     */
    public ViewPager pager;

    public final Context context;
    public final TextureView videoSurface;
    public final ImageView thumbnailView;
    public final ImageView playPauseOverlay;
    public final TextView positionText;
    public final TextView durationText;
    public ViewGroup controlsContainer;
    public final SeekBar seekBar;

    // Task posted with a delay once playback is ready or seeking stops
    // It hides the controls only while the video plays; paused, they stay for seeking
    public final Runnable hideControlsTask = () -> this.controlsContainer.setVisibility(player != null && player.isPlaying() ? INVISIBLE : VISIBLE);

    // Listen to player seekbar changes
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (player == null) {
                return;
            }

            // updatePosition calls setProgress, which lands here with fromUser false; returning
            // stops that from seeking the player again.
            if (!fromUser) {
                return;
            }

            // Multiplying before dividing keeps precision in long arithmetic, e.g. progress 250 of
            // a 80,000 ms video gives 80,000 * 250 / 1000 = 20,000 ms.
            final long seekPosition = player.getDuration() * progress / 1000L;
            player.seekTo((int) seekPosition);
            // Redraws the label and bar from the position the player reports after the seek.
            updatePosition(player.getCurrentPosition());
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            userSeeking = true;
            // Keeps the controls on screen for as long as the user drags.
            removeCallbacks(hideControlsTask);
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            userSeeking = false;
            removeCallbacks(hideControlsTask);
            // Removing first leaves at most one pending hide task.
            postDelayed(hideControlsTask, 500);
        }
    };

    // Listen to view pager page changes, used to release player
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            // Any page other than this one stops playback; the listener detaches itself first, so
            // later page changes do nothing.
            if (position != currentPageIndex) {
                pager.removeOnPageChangeListener(this);
                release(true);
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            // Not used
        }
    };

    // Attaches the player to the texture view once the broadcast arrives
    public final BroadcastReceiver readyReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // One-shot: later broadcasts cannot attach the player a second time.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(readyReceiver);
            attachPlayer();
        }
    };

    public FullscreenVideoView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);

        inflate(context, R.layout.view_fullscreen_video, this);
        this.context = context;
        videoSurface = findViewById(R.id.video_surface);
        thumbnailView = findViewById(R.id.image_thumbnail);
        playPauseOverlay = findViewById(R.id.image_overlay);
        controlsContainer = findViewById(R.id.controls_container);
        seekBar = findViewById(R.id.seek_bar);
        positionText = findViewById(R.id.position_text);
        durationText = findViewById(R.id.duration_text);

        // Progress is in thousandths of the duration, the scale both seek bar listener and
        // updatePosition use.
        seekBar.setMax(1000);
        seekBar.setEnabled(false); // Don't allow user interactions at start

        thumbnailView.setOnClickListener(new FullscreenVideoClickListener(this, 0));
        findViewById(R.id.transparent_overlay).setOnClickListener(new FullscreenVideoClickListener(this, 1));

        // Keep the controls above the navigation bar when one is shown
        Resources resources = MainApplication.appContext.getResources();
        // getIdentifier returns 0 when the resource does not exist, hence the id > 0 checks.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0 && resources.getBoolean(id)) {
            resources = MainApplication.appContext.getResources();
            id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // Stays 0 if the dimension is missing, so the bottom margin is then zero.
            int navbarHeight = 0;
            if (id > 0) {
                navbarHeight = resources.getDimensionPixelSize(id);
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) controlsContainer.getLayoutParams();
            lp.setMargins(0, 0, 0, navbarHeight);
        }
    }

    public final void startPlayback() {
        videoSurface.setVisibility(View.VISIBLE);

        // Removing before adding prevents a double registration if startPlayback runs again.
        pager.removeOnPageChangeListener(pageChangeListener);
        pager.addOnPageChangeListener(pageChangeListener);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        // Requires video to be set.
        player.setMediaSource(VideoPlayerManager.createMediaSource(video.getUri()));
        player.prepare();
        player.setPlayWhenReady(true);

        updatePlayPauseOverlay();
        prepared = true;
    }

    public final void attachPlayer() {
        player = VideoPlayerManager.instance.getPlayer();
        VideoPlayerManager.instance.reset(true);
        VideoPlayerManager.instance.player.setPlayWhenReady(false);
        // With repeat off, playback reaches STATE_ENDED, which onPlaybackStateChanged handles by
        // pausing and rewinding.
        VideoPlayerManager.instance.player.setRepeatMode(Player.REPEAT_MODE_OFF);
        VideoPlayerManager.instance.player.setVideoTextureView(videoSurface);

        // Added before startPlayback so the state changes caused by prepare reach this view.
        player.addListener(this);
        startPlayback();

        videoSurface.setOnKeyListener(new FullscreenVideoKeyListener(this));
    }

    public final void release(boolean forceAnimation) {
        removeCallbacks(hideControlsTask);
        pager.removeOnPageChangeListener(pageChangeListener);

        if (player != null) {
            // Runs before player is nulled, because updatePosition reads the player's duration.
            updatePosition(0);
            player.stop();
            player.clearMediaItems();
            player.removeListener(this);
            // With player null, a later release skips this block and the hide task keeps the
            // controls visible.
            player = null;
        }

        prepared = false;
        videoSurface.setOnKeyListener(null);

        videoSurface.setVisibility(View.GONE);
        thumbnailView.setVisibility(View.VISIBLE);
        if (forceAnimation) {
            // Sets the overlay fully visible at once, without the 150 ms animation.
            playPauseOverlay.setAlpha(1.0f);
        }
    }

    /**
     * Requires a non-null player.
     */
    public final void updatePlayPauseOverlay() {
        // Animate pause/play image view visibility
        if (player.isPlaying()) {
            // Hide play/pause overlay
            playPauseOverlay.animate()
                    .alpha(0.0f)
                    .setDuration(150)
                    .start();
        } else {
            // Paused or ended: the controls show again, so the user can seek
            controlsContainer.setVisibility(VISIBLE);
            // Show play/pause overlay
            playPauseOverlay.animate()
                    .alpha(1.0f)
                    .setDuration(150)
                    .start();
        }
    }

    public final void updatePosition(final long position) {
        positionText.setText(TimeFormattingHelper.formatDuration(position));

        // E.g. 30,000 ms into a 120,000 ms video gives 30,000 / 120,000 * 1000 = 250.
        final double currentProgress = (double) position / player.getDuration() * 1000.0;
        seekBar.setProgress((int) currentProgress);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Routing through onPlaybackStateChanged lets both callbacks share one set of rules.
        onPlaybackStateChanged(player.getPlaybackState());
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        boolean playWhenReady = player.getPlayWhenReady();
        // Ready but paused changes nothing here, so the thumbnail stays until playback starts.
        if (playbackState == Player.STATE_READY) {
            if (playWhenReady) {
                // Hide thumbnail, enable seek bar and schedule the delayed task
                thumbnailView.setVisibility(View.GONE);
                seekBar.setEnabled(true);

                updatePlayPauseOverlay();
                removeCallbacks(hideControlsTask);
                postDelayed(hideControlsTask, 500);
            }
        } else if (playWhenReady && playbackState == Player.STATE_ENDED) {
            updatePlayPauseOverlay();

            // This triggers onPlayWhenReadyChanged, which re-enters onPlaybackStateChanged with
            // playWhenReady false, so this branch does not run again.
            player.setPlayWhenReady(false);
            // Rewinds to the default start position of the current item, so the next play starts
            // over.
            player.seekToDefaultPosition();
        }
    }

    @Override
    public final void onPlayerError(@NonNull PlaybackException error) {
        // Only logs; no view state is changed on error.
        LogHelper.logError("FullscreenVideoView", "Video error: " + error.getMessage());
    }
}
