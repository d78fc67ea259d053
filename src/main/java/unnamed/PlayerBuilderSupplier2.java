/*
 * Guava Supplier that holds a RenderersFactory and, on each get, returns the result of one static
 * helper chosen by the kind byte. Kind 0 calls DefaultPreloadManager.Builder. Kinds 1 to 3 and
 * every other value call ExoPlayer.Builder helpers, each given the same factory.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier2 implements Supplier {
    public final RenderersFactory renderersFactory;
    public final byte kind;

    public PlayerBuilderSupplier2(RenderersFactory renderersFactory, byte kind) {
        this.kind = kind;
        this.renderersFactory = renderersFactory;
    }

    @Override
    public final Object get() {
        RenderersFactory factory = this.renderersFactory;
        switch (kind) {
            case 0:
                return DefaultPreloadManager.Builder.e(factory);
            case 1:
                return ExoPlayer.Builder.a(factory);
            case 2:
                return ExoPlayer.Builder.f(factory);
            case 3:
                return ExoPlayer.Builder.q(factory);
            default:
                // Every byte outside 0 to 3 ends up here, negatives included.
                return ExoPlayer.Builder.n(factory);
        }
    }
}
