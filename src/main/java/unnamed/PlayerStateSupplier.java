/*
 * Wraps a player state in a Guava Supplier so that one of ten static SimpleBasePlayer methods is
 * applied to it only when get is called. The variant picks the method: 0 through 8 each have their
 * own, and every other value uses the last. Each get call recomputes the value from the state, and
 * nothing is cached.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerStateSupplier implements Supplier {
    public final byte variant;
    public final SimpleBasePlayer.State state;

    public PlayerStateSupplier(SimpleBasePlayer.State state, byte variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.variant) {
            case 0:
                return SimpleBasePlayer.r(this.state);
            case 1:
                return SimpleBasePlayer.e(this.state);
            case 2:
                return SimpleBasePlayer.l0(this.state);
            case 3:
                return SimpleBasePlayer.k0(this.state);
            case 4:
                return SimpleBasePlayer.T(this.state);
            case 5:
                return SimpleBasePlayer.o0(this.state);
            case 6:
                return SimpleBasePlayer.k(this.state);
            case 7:
                return SimpleBasePlayer.B(this.state);
            case 8:
                return SimpleBasePlayer.t(this.state);
            default:
                return SimpleBasePlayer.h(this.state);
        }
    }
}
