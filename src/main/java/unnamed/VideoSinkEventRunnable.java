/*
 * Defers one VideoSink.Listener event into a Runnable: mode 0 reports a dropped frame, mode 1 the
 * first rendered frame, and any other mode a frame available for rendering.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoSink;

public final class VideoSinkEventRunnable implements Runnable {
    public final VideoSink.Listener listener;
    public final byte mode;

    public VideoSinkEventRunnable(final VideoSink.Listener listener, final byte mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.listener.onFrameDropped();
                break;
            case 1:
                this.listener.onFirstFrameRendered();
                break;
            default:
                this.listener.onFrameAvailableForRendering();
                break;
        }
    }
}
