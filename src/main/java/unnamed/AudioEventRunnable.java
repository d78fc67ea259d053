/*
 * Runnable that carries an audio event dispatcher and an AudioTrackConfig and, when run, hands
 * both to one of two static EventDispatcher methods. This lets the call be posted to whatever
 * thread or handler executes it.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioEventRunnable implements Runnable {
    private final byte $flag;
    private final AudioRendererEventListener.EventDispatcher dispatcher;
    private final AudioSink.AudioTrackConfig config;

    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher dispatcher, AudioSink.AudioTrackConfig config, byte flag) {
        this.$flag = flag;
        this.dispatcher = dispatcher;
        this.config = config;
    }

    @Override
    public final void run() {
        byte flag = this.$flag;
        AudioSink.AudioTrackConfig config = this.config;
        AudioRendererEventListener.EventDispatcher dispatcher = this.dispatcher;
        // Flag 0 calls j and any other value calls g, each with the dispatcher first and the
        // config second.
        switch (flag) {
            case 0:
                AudioRendererEventListener.EventDispatcher.j(dispatcher, config);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.g(dispatcher, config);
                return;
        }
    }
}
