/*
 * Guava Supplier that defers a SimpleBasePlayer static call until get is invoked, capturing a
 * player state and one argument. The variant decides both how the argument is cast and which
 * static method receives it. Variants 0 to 4 and 6 pass the state with a Size, MediaMetadata,
 * SurfaceHolder, SurfaceView, AudioAttributes or PlaybackParameters. Any unlisted value uses
 * TrackSelectionParameters.
 */
package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Size;

import com.google.common.base.Supplier;

public final class SimpleBasePlayerSupplier implements Supplier {
    public final Object argument;
    public final byte variant;
    public final SimpleBasePlayer.State state;

    public SimpleBasePlayerSupplier(SimpleBasePlayer.State state, Object argument, byte variant) {
        this.variant = variant;
        this.state = state;
        this.argument = argument;
    }

    /**
     * This constructor fixes variant 5, where the argument is the player itself and it is passed
     * before the state.
     */
    public SimpleBasePlayerSupplier(SimpleBasePlayer player, SimpleBasePlayer.State state) {
        this.variant = (byte)5;
        this.argument = player;
        this.state = state;
    }

    @Override
    public final Object get() {
        // The cast happens only here, so a mismatched argument is not caught at construction but
        // fails with ClassCastException on get.
        switch (this.variant) {
            case 6: {
                return SimpleBasePlayer.y(this.state, (PlaybackParameters)this.argument);
            }
            case 5: {
                return SimpleBasePlayer.S((SimpleBasePlayer)this.argument, this.state);
            }
            case 4: {
                return SimpleBasePlayer.w(this.state, (AudioAttributes)this.argument);
            }
            case 3: {
                return SimpleBasePlayer.b(this.state, (SurfaceView)this.argument);
            }
            case 2: {
                return SimpleBasePlayer.D(this.state, (SurfaceHolder)this.argument);
            }
            case 1: {
                return SimpleBasePlayer.q(this.state, (MediaMetadata)this.argument);
            }
            case 0: {
                return SimpleBasePlayer.i(this.state, (Size)this.argument);
            }
            default: {
                return SimpleBasePlayer.M(this.state, (TrackSelectionParameters)this.argument);
            }
        }
    }
}
