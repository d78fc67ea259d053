package net.melnorex.app.ui.videotrimmer;

/**
 * Interface for listening to the playback events of a video.
 */
public interface VideoPlaybackListener {

    /**
     * Will be called when the trimmed range changed.
     *
     * @param startMs the trim start
     * @param endMs the trim end
     */
    void updateTimeLabels(final int startMs, final int endMs);

    /** Will be called when the user touches the trimmer. */
    void onTrimTouchStart();

    /** Will be called when the user lets go of the trimmer. */
    void onTrimTouchEnd();

    /** Will be called when the trim is set up (false) or the user moved it (true). */
    void onTrimChanged(final boolean hasTrimLengthChanged);

    void onPlaybackStarted();

    void updateTrimHandles();
}
