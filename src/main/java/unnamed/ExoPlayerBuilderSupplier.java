/*
 * Supplies a value built from a TrackSelector each time get is called. Mode 0 calls
 * ExoPlayer.Builder.s and any other mode calls m, each with the same stored selector.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.common.base.Supplier;

public final class ExoPlayerBuilderSupplier implements Supplier {
    public final byte mode;
    public final TrackSelector selector;

    public ExoPlayerBuilderSupplier(TrackSelector selector, byte mode) {
        this.mode = mode;
        this.selector = selector;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                return ExoPlayer.Builder.s(selector);
            default:
                return ExoPlayer.Builder.m(selector);
        }
    }
}
