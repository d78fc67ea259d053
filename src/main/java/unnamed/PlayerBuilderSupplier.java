/*
 * Guava Supplier that passes the held MediaSource.Factory to one of four static ExoPlayer.Builder
 * methods, chosen by the variant, and returns that method's result.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier implements Supplier {
    public final byte variant;
    public final MediaSource.Factory factory;

    public PlayerBuilderSupplier(MediaSource.Factory factory, byte variant) {
        this.variant = variant;
        this.factory = factory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // 0, 1 and 2 each select their own method and every other value selects the fourth;
        // nothing is cached between calls.
        switch (this.variant) {
            case 0:
                return ExoPlayer.Builder.j(this.factory);
            case 1:
                return ExoPlayer.Builder.p(this.factory);
            case 2:
                return ExoPlayer.Builder.c(this.factory);
            default:
                return ExoPlayer.Builder.h(this.factory);
        }
    }
}
