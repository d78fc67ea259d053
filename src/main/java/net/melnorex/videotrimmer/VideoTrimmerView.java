package net.melnorex.videotrimmer;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import gc.TrimmerStyleable;
import gc.VideoPlaybackListener;
import gc.RangeSeekBarListenerImpl;
import gc.TrimmerPanListener;

import hc.TrimHandle;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.ATrimVideo;
import net.melnorex.videotrimmer.views.RangeSeekBarView;
import net.melnorex.videotrimmer.views.TimeLineView;

import sb.TrimVideoRunnable;

/**
 * This custom {@link FrameLayout} is used to trim videos.
 * It includes a timeline bar view, a thumbnails view and a range-seekbar overlay view.
 */
public class VideoTrimmerView extends FrameLayout {

    /**
     * The time in milliseconds that should get rendered past the maximum allowed trim-duration.
     */
    private static final int REST_RENDER_TOLERANCE_MS = 5000;

    /**
     * The video this {@link VideoTrimmerView} is trimming.
     */
    public Uri videoUri;

    /**
     * The file path of the video this {@link VideoTrimmerView} is trimming.
     */
    public String videoPath;

    /**
     * The height of the thumbnails displayed in the trimmer timeline.
     */
    public int thumbnailHeightPx;

    /**
     * The drawable to be displayed as left trim-handle.
     */
    public int leftHandleRes;

    /**
     * The drawable to be displayed as right trim-handle.
     */
    public int rightHandleRes;

    /**
     * The drawable to be displayed as play-indicator.
     */
    public int playIndicatorRes;

    /**
     * The maximum duration the trimmed video may have.
     */
    public int maxDurationMs;

    /**
     * The minimum duration that the trimmed video must have.
     */
    public int minDurationMs;

    /**
     * The color the reduced area of the timeline bar should get displayed in.
     * Pass -1 to prevent this area from being drawn.
     */
    public int deselectedColor;

    /**
     * The total duration of the video in milliseconds.
     */
    public int videoDurationMs = 0;

    /**
     * The maximum duration to be rendered.<br>
     * Calculated in {@link #setupTrimmer(Context, int)}.
     */
    public int viewRangeMs;

    /**
     * The {@link ExoPlayer} this {@link VideoTrimmerView} is currently instantiated with.
     */
    public ExoPlayer player;

    /**
     * The {@link VideoPlaybackListener} this {@link VideoTrimmerView} is currently instantiated with.
     */
    public VideoPlaybackListener playbackListener;

    /**
     * This range-seekBar contains a timeline bar where users can move the trim handles which limit the trimming range.<br>
     * It also overlays the {@link #timeLineView} to provide a trimmer interface.
     */
    public RangeSeekBarView rangeSeekBarView;

    /**
     * This view displays the thumbnails of the video this {@link VideoTrimmerView} is trimming.<br>
     */
    public TimeLineView timeLineView;

    /**
     * This component gets used to listen for playback-status changes of {@link #player}.
     */
    public Player.EventListener eventListener;

    /**
     * This is used to keep track of whether this {@link VideoTrimmerView} has been correctly initialized.
     */
    public boolean initialized = false;

    /**
     * The current context this {@link VideoTrimmerView} is assigned to.
     */
    public final Context context;

    /**
     * This is used to keep the current state of the trimmer view to skip any interactions like progress updating when the
     * view is in an undefined state.
     */
    public boolean isIdle = true;

    /**
     * Constructs a new {@link VideoTrimmerView} by using the given values and initializes it.
     *
     * @param context Our current context.
     * @param attrs   {@link AttributeSet} reference
     */
    public VideoTrimmerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;

        //Retrieve the XML values. Provide default values to prevent crashes by invalid values
        //And make sure they are provided
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, TrimmerStyleable.attributes, 0, 0);
        // The indices below are positions in TrimmerStyleable.attributes, and each getter falls
        // back to its default when the attribute is missing. The finally block recycles the
        // TypedArray even if a lookup throws, because it must not be used after recycling.
        try {
            //The height of the thumbnails
            thumbnailHeightPx = a.getDimensionPixelOffset(5, getContext().getResources().getDimensionPixelOffset(R.dimen.default_thumbnail_height));
            //The handle resources
            leftHandleRes = a.getResourceId(3, R.drawable.ic_handle_left);
            rightHandleRes = a.getResourceId(4, R.drawable.ic_handle_right);
            playIndicatorRes = a.getResourceId(2, R.drawable.ic_play_indicator);
            //The maximum duration in milliseconds
            maxDurationMs = a.getInt(0, getResources().getInteger(R.integer.default_max_duration_ms));
            //The minimum duration in milliseconds
            minDurationMs = a.getInt(1, getResources().getInteger(R.integer.default_min_duration_ms));
            //The color of the deselected (unused) area of the timeline
            deselectedColor = a.getColor(6, -1);
        } finally {
            a.recycle();
        }
    }

    /**
     * Updates the played-progress indicator of {@link #rangeSeekBarView} according to {@link #player}'s current position.<br>
     * This is run by {@link #progressUpdater}.
     */
    public static void updateProgress(VideoTrimmerView trimmer) {
        //Check if the trimmer view is in a defined state
        if (trimmer.isIdle) return;
        //Assign the current player position
        final long currentPosition = trimmer.player.getCurrentPosition();
        // Reaching or passing the trim end pauses playback and pins the indicator to the end, so
        // the preview never plays past the selected range.
        if (currentPosition >= trimmer.getTrimTimeEnd()) {
            //When the player progress reaches the trim end, then pause
            //Pause the playback and update the progress icon
            trimmer.pausePlayback();
            trimmer.setProgressBarValue(trimmer.getTrimTimeEnd());
        } else {
            //When the maximum trim-end time has not yet been reached, then update the progress
            trimmer.setProgressBarValue(currentPosition);
        }
    }

    /**
     * Called when any handle (start, progress, end) is being moved.
     * Necessary playback actions are performed to be able to provide the user a preview-function of what's currently
     * being trimmed.
     *
     * @param type Used to identify what handle is being moved.
     */
    public static void onHandleMoved(VideoTrimmerView trimmer, final int type) {
        //Check if the trimmer view is in a defined state
        if (trimmer.isIdle) return;
        //The handle that was moved gets passed in
        if (type == 1) {
            //When the start-handle is being moved then...
            //Seek the player to show the current video frame
            trimmer.seekToTrimStart();
        } else {
            //When the end-handle is being moved then...
            //Seek the player to the trim end
            final int trimTimeEnd = trimmer.getTrimTimeEnd();
            // Any type other than 1 lands here, including the progress handle. Unlike the start
            // branch, this only seeks and leaves the progress indicator where it is.
            trimmer.player.seekTo(trimTimeEnd);
        }
        //Notify the playback listener about the changes
        ((ATrimVideo) trimmer.playbackListener).onTrimTimesChanged(trimmer.getTrimTimeStart(), trimmer.getTrimTimeEnd());
    }

    /**
     * Called when any handle has been released, so when the user has finished dragging a handle.<br>
     * Necessary playback actions are performed to allow the user to do a preview of what he has cut out.
     */
    public static void onHandleReleased(VideoTrimmerView trimmer) {
        //Check if the trimmer view is in a defined state
        if (trimmer.isIdle) return;
        //Pause the playback
        ((ATrimVideo) trimmer.playbackListener).setPlaybackPaused(true);
        //Notify the playback listener that the trim handles have been released
        trimmer.notifyTrimChanged();
        //Hand a follow-up task to the activity
        final ATrimVideo activity = (ATrimVideo) trimmer.playbackListener;
        // At this point playback has been paused twice and the player has been seeked to the trim
        // start by notifyTrimChanged. Only after that is the task queued.
        activity.taskRunner.runTask(new TrimVideoRunnable(activity, 1));
    }

    /**
     * Sets the video progress bar position.
     */
    private void setProgressBarValue(long time) {
        // Converts an absolute video time into bar coordinates by removing the timeline's scroll
        // offset, which is the inverse of getTrimTimeStart and getTrimTimeEnd. Example: time 15000
        // with offset 10000 puts the indicator at 5000. The long result is narrowed to int.
        rangeSeekBarView.setProgress((int) (time - timeLineView.getTimeOffsetMs()));
    }

    /**
     * Contains the necessary code to inflate and initialize the video trimmer view.
     *
     * @param context           {@link Context}
     * @param videoDurationInMs The total video duration in milliseconds.
     */
    public final void setupTrimmer(Context context, int videoDurationInMs) {
        // Views and handles are built only on the first call. Later calls only re-notify the trim
        // times and replace both listeners. playbackListener must already be an ATrimVideo,
        // because the notification after this block casts it.
        if (!initialized) {
            //Inflate this layout
            LayoutInflater.from(context).inflate(R.layout.view_trimmer_controller, this, true);
            //Assign the video duration in milliseconds
            videoDurationMs = videoDurationInMs;
            //Calculate the maximum duration that this view should render
            //This way the view will always keep the provided maximum duration when it's smaller than the actual video
            //Otherwise we will get as close as possible to the provided maximum duration and potentially cut it out
            viewRangeMs = Math.min(maxDurationMs + REST_RENDER_TOLERANCE_MS, videoDurationMs);
            //Prepare the range-seekBar
            rangeSeekBarView = findViewById(R.id.timeLineBar);
            //Assign the resources of the handles
            rangeSeekBarView.leftHandleRes = leftHandleRes;
            rangeSeekBarView.rightHandleRes = rightHandleRes;
            rangeSeekBarView.playIndicatorRes = playIndicatorRes;
            rangeSeekBarView.setTimeLineHeight(thumbnailHeightPx);
            if (deselectedColor != -1) {
                rangeSeekBarView.setDeselectedColor(deselectedColor);
            }
            //Assign the durations the range-seekBar represents
            rangeSeekBarView.maxValue = viewRangeMs;
            // The bar spans viewRangeMs, the smaller of maxDurationMs plus 5000 and the video
            // length. Example: a 15000 maximum with a 60000 video gives a 20000 range and a 15000
            // max duration. A 12000 video gives 12000 for both, so the cap never exceeds the
            // video.
            rangeSeekBarView.maxDuration = Math.min(maxDurationMs, viewRangeMs);
            // minDuration never exceeds maxDuration. If they end up equal, for example with a 500
            // ms video and a 1000 ms minimum, offsetDrawing is false and only the progress
            // indicator is drawn, without trim handles.
            rangeSeekBarView.minDuration = Math.min(minDurationMs, rangeSeekBarView.maxDuration);
            rangeSeekBarView.offsetDrawing = rangeSeekBarView.maxDuration != rangeSeekBarView.minDuration;
            //Create the trim handles
            final Context seekBarContext = rangeSeekBarView.context;
            // onTouchEvent and onHandleMoved treat handle type 1 as the start handle.
            // draggedHandle starts out as the start handle.
            rangeSeekBarView.startHandle = new TrimHandle(seekBarContext, 1, 1);
            rangeSeekBarView.draggedHandle = rangeSeekBarView.startHandle;
            rangeSeekBarView.endHandle = new TrimHandle(seekBarContext, 2, 2);
            rangeSeekBarView.progressHandle = new TrimHandle(seekBarContext, 3, 3);
            //Assign the resources to the handles
            rangeSeekBarView.startHandle.setResourceId(rangeSeekBarView.leftHandleRes);
            rangeSeekBarView.endHandle.setResourceId(rangeSeekBarView.rightHandleRes);
            rangeSeekBarView.progressHandle.setResourceId(rangeSeekBarView.playIndicatorRes);
            //Position the handles
            rangeSeekBarView.startHandle.value = 0;
            rangeSeekBarView.progressHandle.value = 0;
            // The initial selection runs from 0 to maxDuration, which is the longest allowed clip
            // starting at the beginning of the view range.
            rangeSeekBarView.endHandle.value = rangeSeekBarView.maxDuration;
            rangeSeekBarView.invalidate();
            // The bar listener is assigned only at the end of setupTrimmer, so on the first setup
            // this release notification has no listener to reach.
            rangeSeekBarView.onRangeReleased();
            //Configure the range-seekBar to be focusable
            rangeSeekBarView.setFocusable(true);
            rangeSeekBarView.setFocusableInTouchMode(true);
            //Enable custom measuring
            rangeSeekBarView.measureEnabled = true;
            // Custom measuring is switched on only after all three handles exist, because
            // onMeasure sizes every handle and reads their widths.
            rangeSeekBarView.requestLayout();
            //Prepare the timeline view
            timeLineView = findViewById(R.id.timeLineView);
            //Assign the video source
            if (videoUri != null) {
                // A non-null videoUri takes precedence over videoPath.
                timeLineView.setVideo(videoUri);
            } else {
                timeLineView.setVideo(videoPath);
            }
            //Assign the height of the thumbnails
            timeLineView.setThumbnailHeightPx(thumbnailHeightPx);
            //Assign the widths of the handles as offsets of the timeline
            if (videoDurationMs > minDurationMs) {
                // Handle widths become timeline offsets only when the video is longer than the
                // minimum duration. Otherwise no offsets are set here.
                timeLineView.setStartOffset(rangeSeekBarView.getHandleWidth(1));
                timeLineView.setEndOffset(rangeSeekBarView.getHandleWidth(2));
            }
            //Assign the maximum duration that the handles offsets may have
            //when dragged beyond the border of the current view window
            timeLineView.setViewRangeMs(viewRangeMs);
            //Create a handler on the main thread and update the layout
            timeLineView.mainHandler = new Handler(Looper.getMainLooper());
            // The handler is bound to the main looper, so work posted through it runs on the UI
            // thread.
            timeLineView.requestLayout();
            //Mark this trimmer view as correctly initialized
            initialized = true;
        }
        //Notify the current time spans
        ((ATrimVideo) playbackListener).onTrimTimesChanged(getTrimTimeStart(), getTrimTimeEnd());
        //Assign the range-seekBar listener
        rangeSeekBarView.setRangeSeekBarListener(new RangeSeekBarListenerImpl(this));
        //Assign the listener of the timeline view responsible for moving that again if the thumbnails need scrolling
        timeLineView.setPanListener(new TrimmerPanListener(this));
    }

    /**
     * Checks if the current playback is at the end defined by the trim timespan.
     *
     * @return Whether the current playback is at the end defined by the trim timespan.
     */
    public boolean isAtTrimEnd() {
        // The isIdle check short-circuits, so the player is not queried while idle. getTrimTimeEnd
        // is 0 before setup, so any position would count as the end then.
        return !isIdle && getTrimTimeEnd() <= player.getCurrentPosition();
    }

    /**
     * Sets the progress to the timespan end.
     */
    public void updateProgressToEnd() {
        setProgressBarValue(getTrimTimeEnd());
    }

    /**
     * Pauses the playback and stops updating the progress.
     */
    public void pausePlayback() {
        //Check if the trimmer view is in a defined state
        if (isIdle) return;
        //Only pause the player when it is playing
        if (player.isPlaying()) {
            //Pause the player
            player.setPlayWhenReady(false);
        }
        //Notify the playback listener that the playback is paused
        if (playbackListener != null) {
            ((ATrimVideo) playbackListener).setPlaybackPaused(true);
        }
        //Stop the progress updater
        removeCallbacks(progressUpdater);
    }

    /**
     * Returns the trim end time in milliseconds.
     *
     * @return The trim end time in milliseconds.
     */
    public int getTrimTimeEnd() {
        // This returns 0 until setupTrimmer has found both views. Otherwise it is the end handle
        // value plus the timeline scroll offset. Example: end 5000 with offset 10000 gives 15000
        // ms into the video.
        if (rangeSeekBarView == null || timeLineView == null) return 0;
        return rangeSeekBarView.getEndTime() + timeLineView.getTimeOffsetMs();
    }

    /**
     * Returns the trim start time in milliseconds.
     *
     * @return The trim start time in milliseconds.
     */
    public int getTrimTimeStart() {
        // Same rule as getTrimTimeEnd: 0 before setup, otherwise the start handle value plus the
        // scroll offset.
        if (rangeSeekBarView == null || timeLineView == null) return 0;
        return rangeSeekBarView.getStartTime() + timeLineView.getTimeOffsetMs();
    }

    /**
     * Returns the current video duration in milliseconds.
     *
     * @return The current video duration in milliseconds.
     */
    public int getVideoDuration() {
        return videoDurationMs;
    }

    /**
     * Seeks the player to the trim start and updates the progress bar.
     */
    public final void seekToTrimStart() {
        //Check if the trimmer view is in a defined state
        if (isIdle) return;
        //Seek the player's play position to the trim start position
        player.seekTo(getTrimTimeStart());
        //Update the progress bar
        setProgressBarValue(getTrimTimeStart());
    }

    /**
     * Notifies that the trim times have been changed.<br>
     * Seeks to the trim start, pauses and notifies the playback listener.
     */
    public void notifyTrimChanged() {
        //Check if the trimmer view is in a defined state
        if (isIdle) return;
        //Seek to the new range of the video
        seekToTrimStart();
        //Stop playback and reset the center icon
        ((ATrimVideo) playbackListener).setPlaybackPaused(true);
        ((ATrimVideo) playbackListener).onTrimTimesChanged(getTrimTimeStart(), getTrimTimeEnd());
    }

    /**
     * A {@link Runnable} that updates the progress bar.<br>
     * It is started again and again when {@link #player} is playing by starting
     * it in {@link #eventListener}.
     */
    public final Runnable progressUpdater = new Runnable() {
        // Reposts itself every 16 ms, about 60 updates a second, but only while the player is
        // playing. Once playback stops or the view turns idle the chain ends. It restarts only
        // when posted again by the player listener or by onRangeReleased.
        public void run() {
            //When the player has been paused, then don't update the progress anymore
            if (isIdle) return;
            if (player.isPlaying()) {
                //When the player is playing, then update the progress and post this again a few moments later
                updateProgress(VideoTrimmerView.this);
                postDelayed(this, 16);
            }
        }

    };

    /***********************************************************************************************
     * Overrides
     *
     **********************************************************************************************/

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Hiding the view cancels the pending progress update. Becoming visible again does not
        // restart it.
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE) {
            //If this view is no longer visible, then stop the runnable that updates the progress
            this.removeCallbacks(progressUpdater);
        }
    }


    /***********************************************************************************************
     * Getters, setters & initializers
     *
     **********************************************************************************************/

    /**
     * Sets the maximum duration that clips may be exported with.
     *
     * @param milliseconds The maximum duration in milliseconds.
     */
    public void setMaxDurationMs(int milliseconds) {
        // This only stores the value. The bar durations are derived from it in setupTrimmer, so it
        // takes effect only if set before the first setup.
        maxDurationMs = milliseconds;
    }

    /**
     * Sets the media player which is needed for playback the video. The EventListener is
     * used to start the timer that updates the progress of the {@link #rangeSeekBarView}.
     *
     * @param player The {@link ExoPlayer} that will be used to play the videos.
     */
    public void setMediaPlayerController(ExoPlayer player) {
        //Assign the player
        this.player = player;
        //Assign the event listener of the player
        this.player.addListener(eventListener = new Player.EventListener() {
            /**
             * Called on every playback-state change.<br>
             * Used to start updating the progress bar.
             */
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                //Make sure the player really starts playing after it's been buffered etc.
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    //When the player is playing and sufficient media is buffered for immediate playback
                    //Start updating the progress bar every now and then
                    VideoTrimmerView.this.post(progressUpdater);
                    //Notify the playback listener that the playback is running
                    ((ATrimVideo) playbackListener).setPlaybackPaused(false);
                }
            }
        });
    }

    /**
     * Assign the {@link VideoPlaybackListener} to be used when {@link RangeSeekBarView}'s position changes.
     *
     * @param listener The listener.
     */
    public void setVideoPlaybackListener(VideoPlaybackListener listener) {
        // Must be an ATrimVideo, because the handle and playback callbacks cast it without
        // checking.
        playbackListener = listener;
    }

}
