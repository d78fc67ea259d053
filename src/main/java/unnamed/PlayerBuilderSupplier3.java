/*
 * Guava Supplier holding a BandwidthMeter; get returns the result of one of three static builder
 * helpers, picked by the kind byte. Kind 0 uses DefaultPreloadManager.Builder.b, kind 1 uses
 * ExoPlayer.Builder.t and any other value uses ExoPlayer.Builder.i, each given the same meter.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier3 implements Supplier {

    public final byte kind;

    public final BandwidthMeter bandwidthMeter;

    public PlayerBuilderSupplier3(BandwidthMeter bandwidthMeter, byte b) {
        this.kind = b;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return DefaultPreloadManager.Builder.b(this.bandwidthMeter);
            case 1:
                return ExoPlayer.Builder.t(this.bandwidthMeter);
            default:
                return ExoPlayer.Builder.i(this.bandwidthMeter);
        }
    }
}
