/*
 * Guava Supplier whose caseId chooses what get produces: 0 to 4 map, in that order, to the audio
 * output provider, bitmap loader, playback session manager, a new DefaultLoadControl and media
 * codec info factories.
 */
package unnamed;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutputProvider;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

import com.google.common.base.Supplier;

public final class ComponentSupplier implements Supplier {
    public final byte caseId;

    public ComponentSupplier(byte b) {
        this.caseId = b;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int i = this.caseId;
        if (i == 0) {
            return AudioTrackAudioOutputProvider.a();
        }
        if (i == 1) {
            return DataSourceBitmapLoader.b();
        }
        if (i == 2) {
            return DefaultPlaybackSessionManager.a();
        }
        if (i == 3) {
            return new DefaultLoadControl();
        }
        if (i == 4) {
            return MediaCodecInfo.a();
        }
        // Any other caseId has no supplier and fails with IllegalStateException.
        throw new IllegalStateException();
    }
}
