package unnamed;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Wraps one dispatcher call as a Runnable so it can run later or on another thread. The call gets
 * the same DecoderCounters object given at construction. Type 0 calls e and any other value calls
 * d.
 */
public final class VideoDecoderEventRunnable implements Runnable {
    /**
     * Which dispatcher event this runnable fires.
     */
    public final byte type;
    /**
     * The event dispatcher.
     */
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    /**
     * The decoder counters.
     */
    public final DecoderCounters counters;

    /**
     * Instantiates a new {@link VideoDecoderEventRunnable}.
     *
     * @param dispatcher The event dispatcher.
     * @param counters   The decoder counters.
     * @param type       Which dispatcher event this runnable fires.
     */
    public VideoDecoderEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, final byte type) {
        this.type = type;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        byte type = this.type;
        DecoderCounters counters = this.counters;
        VideoRendererEventListener.EventDispatcher dispatcher = this.dispatcher;

        switch (type) {
            case 0:
                VideoRendererEventListener.EventDispatcher.e(dispatcher, counters);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.d(dispatcher, counters);
        }
    }
}
