/*
 * A Guava Supplier whose get passes the stored Context to one static method of AudioFocusManager,
 * DefaultPreloadManager.Builder or ExoPlayer.Builder, chosen by the kind byte. Every get call
 * invokes that method again; nothing is cached here.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.audio.AudioFocusManager;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class MediaComponentSupplier implements Supplier {
    public final byte kind;
    public final Context context;

    public MediaComponentSupplier(Context context, byte b) {
        this.kind = b;
        this.context = context;
    }

    @Override
    public final Object get() {
        // Kinds 0 to 7 map one to one onto the cases. Every other value, negatives included, goes
        // to ExoPlayer.Builder.k.
        switch (this.kind) {
            case 0:
                return AudioFocusManager.b(this.context);
            case 1:
                return DefaultPreloadManager.Builder.a(this.context);
            case 2:
                return DefaultPreloadManager.Builder.d(this.context);
            case 3:
                return ExoPlayer.Builder.b(this.context);
            case 4:
                return ExoPlayer.Builder.e(this.context);
            case 5:
                return ExoPlayer.Builder.d(this.context);
            case 6:
                return ExoPlayer.Builder.u(this.context);
            case 7:
                return ExoPlayer.Builder.l(this.context);
            default:
                return ExoPlayer.Builder.k(this.context);
        }
    }
}
