/*
 * Defers a call on a MediaCodecAudioRenderer: the constructor captures the renderer, a byte
 * buffer, a presentation time in microseconds and an int index.
 */
package unnamed;

import androidx.media3.common.util.ThrowingRunnable;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;

import java.nio.ByteBuffer;

public final class AudioRendererRunnable implements ThrowingRunnable {
    public final MediaCodecAudioRenderer renderer;
    public final ByteBuffer buffer;
    public final long presentationTimeUs;
    public final int index;

    public AudioRendererRunnable(MediaCodecAudioRenderer mediaCodecAudioRenderer, ByteBuffer byteBuffer, long j, int i) {
        this.renderer = mediaCodecAudioRenderer;
        this.buffer = byteBuffer;
        this.presentationTimeUs = j;
        this.index = i;
    }

    @Override
    public final void run() {
        long j = this.presentationTimeUs;
        int i = this.index;
        // Passes renderer, buffer, time and index, in that order, to the renderer class's static
        // helper b; the fields are final, so every run passes the same four values.
        MediaCodecAudioRenderer.b(this.renderer, this.buffer, j, i);
    }
}
