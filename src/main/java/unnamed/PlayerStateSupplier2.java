/*
 * Guava supplier that holds one player State and a boolean. On each get, it recomputes its value
 * by calling one of four static SimpleBasePlayer helpers chosen by the flag, with no caching.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerStateSupplier2 implements Supplier {
    private final byte $flag;
    private final SimpleBasePlayer.State state;
    private final boolean enabled;

    public PlayerStateSupplier2(SimpleBasePlayer.State state, boolean enabled, byte flag) {
        this.$flag = flag;
        this.state = state;
        this.enabled = enabled;
    }

    @Override
    public final Object get() {
        // Flag 0 calls b0, flag 1 calls a0 and flag 2 calls n0; flag 3 and any other value call
        // m0.
        switch (this.$flag) {
            case 0:
                return SimpleBasePlayer.b0(this.state, this.enabled);
            case 1:
                return SimpleBasePlayer.a0(this.state, this.enabled);
            case 2:
                return SimpleBasePlayer.n0(this.state, this.enabled);
            default:
                return SimpleBasePlayer.m0(this.state, this.enabled);
        }
    }
}
