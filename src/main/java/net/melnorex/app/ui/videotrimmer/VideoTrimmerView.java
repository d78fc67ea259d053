/*
 * Hosts a range seek bar and a scrolling thumbnail timeline that together pick a trim window in a
 * video played by an ExoPlayer, and keeps the player, the handles and the progress marker in step.
 * A player is attached through setMediaPlayerController. Its listener runs setupTrimmer the first
 * time the player is ready with playWhenReady set. setupTrimmer sizes the bar and timeline from
 * the video duration and installs the handle and pan listeners. Trim times are absolute video
 * milliseconds, the bar's handle time plus the timeline's time offset. While not paused and
 * playing, progressRunnable redraws the marker about every 16 ms and loops playback to the trim
 * start once it reaches the trim end.
 */
package net.melnorex.app.ui.videotrimmer;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.ATrimVideo;

public class VideoTrimmerView extends FrameLayout {
    /**
     * Returned by the trim-time getters before setup, and passed as the default style attribute
     * and resource when reading attributes.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Drawable resource ids for the three handles, -1 when the attribute is absent; setupTrimmer
     * hands them to the range seek bar.
     */
    public final int startHandleResId;
    public final int endHandleResId;
    public final int playHandleResId;

    public VideoPlaybackListener playbackListener;

    public final TimeLineView timeLine;
    public final RangeSeekBarView rangeSeekBar;

    /**
     * Timeline height in pixels, -1 if unset; setupTrimmer also sizes the thumbnails from it after
     * subtracting the timeline padding dimension.
     */
    public final int timelineHeight;
    /**
     * -1 means unset and leaves the bar's own color in place; opaque white has the int value -1,
     * so it is treated the same way.
     */
    public final int deselectedColor;

    /**
     * False until setupTrimmer has configured the bar and timeline; attaching a different player
     * resets it, so the next ready state runs setup again.
     */
    public boolean initialized = false;

    public ExoPlayer player;
    /**
     * While true, progress updates, handle seeks and the progress loop do nothing; it starts true
     * and only the player listener clears it.
     */
    public boolean paused = true;

    public Uri videoUri;
    public String videoPath;
    public int videoDuration = 0;
    /**
     * Length of video the bar spans at once: the video duration, capped at maxDurationMs plus 5000
     * ms.
     */
    public int viewRangeMs;
    public int maxDurationMs;
    /**
     * setupTrimmer gives the bar the smaller of this and minRangeMs as its minHandleGapMs.
     */
    public final short minDurationMs;

    public Player.Listener playerListener;

    /**
     * Reschedules itself only while not paused and the player is playing, so it stops by itself
     * once playback halts; onIsPlayingChanged and onVisibilityChanged start it again.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (paused) return;
            if (player.isPlaying()) {
                updateProgress();
                postDelayed(progressRunnable, 16);
            }
        }
    };

    /**
     * The player and the video must be attached after construction; until then only the attributes
     * are read and the bar and timeline are looked up in the inflated layout.
     */
    public VideoTrimmerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initialized = false;

        // Read attributes from layout
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VideoTrimmerView, ZERO_VALUE, ZERO_VALUE);
        try {
            timelineHeight = attributes.getDimensionPixelOffset(R.styleable.VideoTrimmerView_trimmerTimelineHeight, -1);
            startHandleResId = attributes.getResourceId(R.styleable.VideoTrimmerView_trimmerStartHandle, -1);
            endHandleResId = attributes.getResourceId(R.styleable.VideoTrimmerView_trimmerEndHandle, -1);
            playHandleResId = attributes.getResourceId(R.styleable.VideoTrimmerView_trimmerPlayHandle, -1);
            // A later setMaxDurationMs takes effect only the next time setupTrimmer runs its
            // uninitialized branch.
            maxDurationMs = (int) ATrimVideo.getMaxDurationMs();
            minDurationMs = 3000;
            deselectedColor = attributes.getColor(R.styleable.VideoTrimmerView_trimmerDeselectedColor, -1);
        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            attributes.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.view_trimmer_controller, this, true);

        rangeSeekBar = findViewById(R.id.trimmerView_videoTrimmMaxRangeSeekBar);
        timeLine = findViewById(R.id.trimmerView_videoTrimmMaxTimeLineView);
    }

    /**
     * Configures the bar and timeline once per attached player from the duration in ms; every call
     * then loads the video into the timeline, posts a label refresh and replaces the handle and
     * pan listeners.
     */
    public final void setupTrimmer(int duration) {
        if (!initialized) {
            videoDuration = duration;
            // With maxDurationMs 60000, a 120000 ms video gives a 65000 ms view range and a 30000
            // ms video gives 30000.
            viewRangeMs = Math.min(maxDurationMs + 5000, videoDuration);

            rangeSeekBar.startHandleRes = startHandleResId;
            rangeSeekBar.endHandleRes = endHandleResId;
            rangeSeekBar.playHandleRes = playHandleResId;
            rangeSeekBar.setTimeLineHeight(timelineHeight);
            if (deselectedColor != -1) rangeSeekBar.setDeselectedColor(deselectedColor);
            rangeSeekBar.totalDuration = viewRangeMs;
            // Continuing the example, minRangeMs becomes 60000 or 30000 and minHandleGapMs is 3000
            // in both cases; a 2000 ms video makes both 2000, so showSelection is false.
            rangeSeekBar.minRangeMs = Math.min(maxDurationMs, viewRangeMs);
            rangeSeekBar.minHandleGapMs = Math.min(minDurationMs, rangeSeekBar.minRangeMs);
            // The range can only be resized when min and max differ
            rangeSeekBar.showSelection = rangeSeekBar.minRangeMs != rangeSeekBar.minHandleGapMs;
            rangeSeekBar.videoDurationMs = videoDuration;
            rangeSeekBar.initHandles();

            timeLine.setThumbnailHeightPx(timelineHeight - getResources().getDimensionPixelSize(R.dimen.trimmer_timeline_padding));
            timeLine.setViewRangeMs(viewRangeMs);
            timeLine.requestLayout();
            timeLine.postInvalidate();

            initialized = true;
        }
        // If both are set, the Uri wins; if neither is set, the timeline gets no video.
        if (videoUri != null) {
            timeLine.setVideo(videoUri);
        } else if (videoPath != null) {
            timeLine.setVideo(videoPath);
        }
        // Posted: the labels follow the handles' x positions, which the bar knows only once the
        // layout pass that initHandles requests has measured it.
        post(() -> { if (playbackListener != null) playbackListener.updateTimeLabels(getTrimTimeStart(), getTrimTimeEnd()); });

        // New listener objects are made on each call, so their wasPlaying state also starts over.
        rangeSeekBar.setRangeSeekBarListener(new RangeSeekBarListener() {
            private boolean wasPlaying = false;
            // Moves the player to the trim start only if its position lies outside the new window,
            // then leaves scrubbing mode and resumes only if playback was running at press time.
            @Override public void onHandleReleased() {
                playbackListener.onTrimChanged(true);
                // Seek to selected start
                int startMs = getTrimTimeStart();
                int endMs = getTrimTimeEnd();
                long position = player.getCurrentPosition();
                if (position < startMs || position > endMs) player.seekTo(startMs);
                // Resume
                player.setScrubbingModeEnabled(false);
                player.setPlayWhenReady(wasPlaying);
            }

            @Override public void onHandlePressed() {
                // wasPlaying is refreshed only in STATE_READY, so a press while buffering keeps
                // the earlier value.
                if (player.getPlaybackState() == Player.STATE_READY) wasPlaying = player.isPlaying();
                player.setPlayWhenReady(false);
                player.setScrubbingModeEnabled(true);
            }

            @Override
            public void onRangeChanged(Handle handle) {
                // seekToHandle does nothing while paused, but the labels still update.
                seekToHandle(handle.position);
                playbackListener.updateTimeLabels(getTrimTimeStart(), getTrimTimeEnd());
            }
        });

        // Follows the same pattern as the handle listener: it pauses and scrubs during the pan,
        // seeks to the trim start on each move and restores playback when the pan ends.
        timeLine.setPanListener(new PanListener() {
            private boolean wasPlaying = false;

            @Override
            public void onPanStart() {
                if (player.getPlaybackState() == Player.STATE_READY) wasPlaying = player.isPlaying();
                player.setScrubbingModeEnabled(true);
                player.setPlayWhenReady(false);
            }

            @Override
            public void onPanMove() { seekToHandle(Handle.Position.START); }

            @Override
            public void onPanEnd() {
                playbackListener.onTrimChanged(true);
                // Seek to selected start
                int startMs = getTrimTimeStart();
                int endMs = getTrimTimeEnd();
                long position = player.getCurrentPosition();
                if (position < startMs || position > endMs) player.seekTo(startMs);
                // Resume
                player.setScrubbingModeEnabled(false);
                player.setPlayWhenReady(wasPlaying);
            }
        });
    }


    /**
     * Seeks the player to the time of the given handle and moves the progress marker; ignored
     * while paused.
     */
    public final void seekToHandle(Handle.Position position) {
        if (paused) return;

        if (position == Handle.Position.START) {
            // Start handle moved
            if (paused) return;
            // Seek to trim start
            player.seekTo(getTrimTimeStart());
            setProgressBarValue(getTrimTimeStart());
        } else if (position == Handle.Position.END) {
            // End handle moved
            // Seek to end time
            int endTime = getTrimTimeEnd();
            player.seekTo(endTime);
            // The position is now at the trim end, so updateProgress draws the marker at the end
            // and sends a playing player back to the trim start.
            updateProgress();
        } else {
            // Play handle moved
            // Seek to playhead position
            int playHandleTime = getTimePlayHandle();
            player.seekTo(playHandleTime);
            updateProgress();
        }
    }

    /**
     * Example with a window of 12000–20000 ms: at 15000 the marker shows 15000; at 20000 it shows
     * 20000 and a playing player jumps back to 12000.
     */
    public final void updateProgress() {
        if (paused) return;
        final long position = player.getCurrentPosition();
        if (position >= getTrimTimeEnd()) {
            if (player.isPlaying()) player.seekTo(getTrimTimeStart());
            setProgressBarValue(getTrimTimeEnd());
        } else setProgressBarValue(position);
    }


    /**
     * For example, a bar start of 2000 with a timeline offset of 10000 gives 12000; the result is
     * 0 before setup.
     */
    public int getTrimTimeStart() {
        if (initialized && rangeSeekBar != null && timeLine != null) return rangeSeekBar.getStartTime() + timeLine.getTimeOffsetMs();
        else return ZERO_VALUE;
    }

    public int getTrimTimeEnd() {
        if (initialized && rangeSeekBar != null && timeLine != null) return rangeSeekBar.getEndTime() + timeLine.getTimeOffsetMs();
        else return ZERO_VALUE;
    }

    public int getTimePlayHandle() {
        if (initialized && rangeSeekBar != null && timeLine != null) return rangeSeekBar.getPlayTime() + timeLine.getTimeOffsetMs();
        else return ZERO_VALUE;
    }

    public int getVideoDuration() { return videoDuration; }

    public float getTrimStartXPos() { return rangeSeekBar.getStartHandleXPos(); }
    public float getTrimEndXPos() { return rangeSeekBar.getEndHandleXPos(); }

    /**
     * Converts an absolute time back to the bar's frame by subtracting the timeline offset: 15000
     * with offset 10000 puts the marker at 5000. Skipped before setup.
     */
    private void setProgressBarValue(long time) {
        if (!initialized) return;
        int progressTime = (int)(time - timeLine.getTimeOffsetMs());
        rangeSeekBar.setProgress(progressTime);
    }

    public void setMaxDurationMs(int maxDurationMs) { this.maxDurationMs = maxDurationMs; }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Stops the progress loop while the view is not visible and restarts it when shown again.
        if (visibility != VISIBLE) removeCallbacks(progressRunnable);
        else if (player != null && player.isPlaying()) {
            // Removing first leaves only one loop pending if the view is shown while one is still
            // queued.
            removeCallbacks(progressRunnable);
            post(progressRunnable);
        }
    }

    /**
     * A different player instance marks the trimmer uninitialized, and the old player's listener
     * is detached before the new one is installed.
     */
    public void setMediaPlayerController(final ExoPlayer mPlayer) {
        if (player != mPlayer) initialized = false;
        if (player != null && playerListener != null) player.removeListener(playerListener);
        player = mPlayer;
        playerListener = new Player.Listener() {
            @Override public void onIsPlayingChanged(boolean isPlaying) {
                // Clearing before posting keeps at most one loop pending across repeated changes.
                removeCallbacks(progressRunnable);
                if (isPlaying) post(progressRunnable);
            }

            @Override public void onPlaybackStateChanged(int state) {
                // Reads the captured mPlayer. Setup runs only when the player is ready and set to
                // play, and only once per attached player; onTrimChanged(false) then reports the
                // initial window, and paused is cleared.
                if (mPlayer.getPlayWhenReady()) {
                    if (state == Player.STATE_READY) {
                        if (!initialized) {
                            setupTrimmer((int) mPlayer.getDuration());
                            if (playbackListener != null) playbackListener.onTrimChanged(false);
                        }
                        paused = false;
                    }
                }
            }

            // A change of playWhenReady alone repeats the state check, so pressing play on a
            // player that is already ready also clears paused.
            @Override public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { onPlaybackStateChanged(mPlayer.getPlaybackState()); }
        };

        // Applies the current playing state at once, starting the loop if the player is already
        // playing, because the listener only hears later changes.
        playerListener.onIsPlayingChanged(mPlayer.isPlaying());
        player.addListener(playerListener);
    }

    /** Pauses the player and the progress loop. */
    public final void stopPlayback() {
        // Leaves paused as it is, so handle seeks keep working while stopped.
        removeCallbacks(progressRunnable);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /** The player is ready for the first time: the bar and timeline are set up for its video. */
    public final void onPlayerReady() {
        // If the trimmer is already initialized, this only reloads the timeline video, posts the
        // labels and reinstalls the listeners.
        setupTrimmer((int) player.getDuration());
    }

    /** Playback reached the end: the progress loop stops and the play head goes back to the trim start. */
    public final void onPlaybackEnded() {
        // Seeks and progress updates stay no-ops until the player listener sees the ready state
        // with playWhenReady set again.
        paused = true;
        removeCallbacks(progressRunnable);
        player.seekTo(getTrimTimeStart());
    }

    public void setVideoPlaybackListener(VideoPlaybackListener listener) { this.playbackListener = listener; }
}
