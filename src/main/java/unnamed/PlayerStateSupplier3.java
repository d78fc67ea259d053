/*
 * Defers one of three static calls on SimpleBasePlayer until get() runs, each given the stored
 * state and int: kind 0 calls P, kind 1 calls J and any other kind calls z, and the result is
 * returned untyped.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerStateSupplier3 implements Supplier {
    public final byte kind;
    public final SimpleBasePlayer.State state;
    public final int offset;

    public PlayerStateSupplier3(SimpleBasePlayer.State state, int i, byte b) {
        this.kind = b;
        this.state = state;
        this.offset = i;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return SimpleBasePlayer.P(this.state, this.offset);
            case 1:
                return SimpleBasePlayer.J(this.state, this.offset);
            default:
                return SimpleBasePlayer.z(this.state, this.offset);
        }
    }
}
