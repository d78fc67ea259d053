/*
 * Packages an audio renderer event dispatcher and its decoder counters so that one of two static
 * EventDispatcher calls can run later, on whatever thread executes this runnable. Kind is fixed at
 * construction and selects the call.
 */
package unnamed;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class EventDispatchRunnable
        implements Runnable {
    public final byte kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public EventDispatchRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, byte kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        DecoderCounters decoderCounters = this.counters;
        AudioRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Only kind 0 reaches c below; every nonzero kind goes to d with the same two arguments.
        if (kind != 0) {
            AudioRendererEventListener.EventDispatcher.d(eventDispatcher, decoderCounters);
            return;
        }
        AudioRendererEventListener.EventDispatcher.c(eventDispatcher, decoderCounters);
    }
}
