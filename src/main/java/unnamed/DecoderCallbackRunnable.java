/*
 * Wraps a Media3 decoder callback in a Runnable. Kind 0 signals that an output buffer is
 * available, and every other kind signals that an input buffer is.
 */
package unnamed;

import androidx.media3.decoder.Decoder;

public final class DecoderCallbackRunnable implements Runnable {

    public final byte kind;

    public final Decoder.Callback callback;

    public DecoderCallbackRunnable(Decoder.Callback callback, byte kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.onOutputBufferAvailable();
                break;
            default:
                this.callback.onInputBufferAvailable();
                break;
        }
    }
}
