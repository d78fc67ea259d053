/*
 * Packs one of 28 listener notifications into a ListenerSet.Event. The mode byte chosen at
 * construction selects which static SimpleBasePlayer method receives the captured state together
 * with each listener the set invokes this event on. One event instance carries a single state
 * object, so the same state reaches every listener in the set.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class PlayerListenerEvent implements ListenerSet.Event {
    public final byte mode;
    public final SimpleBasePlayer.State state;

    /**
     * Neither argument is checked here; a null state is stored and passed on as is.
     */
    public PlayerListenerEvent(SimpleBasePlayer.State state, byte mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void invoke(Object player) {
        byte currentMode = this.mode;
        SimpleBasePlayer.State state = this.state;
        // The set supplies each listener as Object. The cast throws ClassCastException for
        // anything that is not a Player.Listener.
        Player.Listener listener = (Player.Listener) player;
        switch (currentMode) {
            case 0:
                // Each case only forwards. The number-to-method table here is fixed, so the mode
                // given to the constructor must match the notification wanted.
                SimpleBasePlayer.I(state, listener);
                break;
            case 1:
                SimpleBasePlayer.n(state, listener);
                break;
            case 2:
                SimpleBasePlayer.c(state, listener);
                break;
            case 3:
                SimpleBasePlayer.W(state, listener);
                break;
            case 4:
                SimpleBasePlayer.e0(state, listener);
                break;
            case 5:
                SimpleBasePlayer.Q(state, listener);
                break;
            case 6:
                SimpleBasePlayer.A(state, listener);
                break;
            case 7:
                SimpleBasePlayer.X(state, listener);
                break;
            case 8:
                SimpleBasePlayer.m(state, listener);
                break;
            case 9:
                SimpleBasePlayer.Y(state, listener);
                break;
            case 10:
                SimpleBasePlayer.U(state, listener);
                break;
            case 11:
                SimpleBasePlayer.f0(state, listener);
                break;
            case 12:
                SimpleBasePlayer.f(state, listener);
                break;
            case 13:
                SimpleBasePlayer.d0(state, listener);
                break;
            case 14:
                SimpleBasePlayer.E(state, listener);
                break;
            case 15:
                SimpleBasePlayer.h0(state, listener);
                break;
            case 16:
                SimpleBasePlayer.G(state, listener);
                break;
            case 17:
                SimpleBasePlayer.i0(state, listener);
                break;
            case 18:
                SimpleBasePlayer.V(state, listener);
                break;
            case 19:
                SimpleBasePlayer.F(state, listener);
                break;
            case 20:
                SimpleBasePlayer.c0(state, listener);
                break;
            case 21:
                SimpleBasePlayer.j0(state, listener);
                break;
            case 22:
                SimpleBasePlayer.R(state, listener);
                break;
            case 23:
                SimpleBasePlayer.j(state, listener);
                break;
            case 24:
                SimpleBasePlayer.p(state, listener);
                break;
            case 25:
                SimpleBasePlayer.v(state, listener);
                break;
            case 26:
                SimpleBasePlayer.O(state, listener);
                break;
            default:
                // Mode 27, every larger value and every negative byte fall through to L.
                SimpleBasePlayer.L(state, listener);
                break;
        }
    }
}
