package net.melnorex.app.ui.videotrimmer;

/**
 * Interface for listening to the playback events of a video.
 */
public interface VideoPlaybackListener {

    /**
     * Will be called when the video progressed.
     *
     * @param progress the video playback progress
     * @param duration the video duration
     */
    void onPlaybackProgress(final int progress, final int duration);

    /** Will be called when the video has started. */
    void onPlaybackStarted();

    /** Will be called when the video has been stopped or finished. */
    void onPlaybackStopped();
}
