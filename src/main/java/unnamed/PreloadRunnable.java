/*
 * Runs one of three static operations on the stored PreloadMediaSource when executed, chosen by
 * kind.
 */
package unnamed;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

public final class PreloadRunnable implements Runnable {
    public final byte kind;
    public final PreloadMediaSource source;

    public PreloadRunnable(PreloadMediaSource source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void run() {
        // Kind 0 calls b, kind 1 calls c, and any other kind calls d.
        switch (this.kind) {
            case 0: {
                PreloadMediaSource.b(this.source);
                return;
            }
            case 1: {
                PreloadMediaSource.c(this.source);
                return;
            }
            default: {
                PreloadMediaSource.d(this.source);
                return;
            }
        }
    }
}
