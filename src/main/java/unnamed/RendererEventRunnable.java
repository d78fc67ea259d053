/*
 * Carries a string and two long timings to a media3 renderer event dispatcher on the thread that
 * runs it: kind 0 treats dispatcher as an audio EventDispatcher and calls its static m, any other
 * kind treats it as a video EventDispatcher and calls a.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class RendererEventRunnable implements Runnable {
    public final byte kind;
    public final Object dispatcher;
    public final String eventName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    public RendererEventRunnable(Object self, String decoderName, long initializedTimestampMs, long initializationDurationMs, byte kind) {
        this.kind = kind;
        this.dispatcher = self;
        // The constructor's decoderName parameter is kept in eventName, and the two longs are
        // passed on unchanged in stored order.
        this.eventName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object dispatcher = this.dispatcher;
        // A dispatcher of the other kind's type throws ClassCastException.
        switch (kind) {
            case 0:
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.m((AudioRendererEventListener.EventDispatcher) dispatcher, this.eventName, this.initializedTimestampMs, this.initializationDurationMs);
                return;
            default:
                androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher.a((VideoRendererEventListener.EventDispatcher) dispatcher, this.eventName, this.initializedTimestampMs, this.initializationDurationMs);
                return;
        }
    }
}
