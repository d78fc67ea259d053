/*
 * Supplies, on each get, whatever a builder helper returns for the stored LoadControl. Kind 0
 * forwards to a DefaultPreloadManager.Builder helper, and other kinds forward to one of two
 * ExoPlayer.Builder helpers.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier {

    // Selects which builder supplies the load control.
    public final byte kind;

    public final LoadControl loadControl;

    public LoadControlSupplier(LoadControl loadControl, byte kind) {
        this.kind = kind;
        this.loadControl = loadControl;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int i = this.kind;
        LoadControl loadControl = this.loadControl;
        // Each call to get invokes the helper again and nothing is cached here. Kinds other than 0
        // and 1 share the default branch.
        switch (i) {
            case 0:
                return DefaultPreloadManager.Builder.c(loadControl);
            case 1:
                return ExoPlayer.Builder.g(loadControl);
            default:
                return ExoPlayer.Builder.v(loadControl);
        }
    }
}
