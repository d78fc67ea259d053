/*
 * Adapts a Player to SimpleBasePlayer.PositionSupplier by reading the chosen value from the player
 * on each get call rather than storing it.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

public final class PlayerPositionSupplier implements SimpleBasePlayer.PositionSupplier {
    public final byte positionType;
    public final Player player;

    public PlayerPositionSupplier(Player player, byte positionType) {
        this.positionType = positionType;
        this.player = player;
    }

    // positionType picks which of the player's positions is reported
    @Override
    public final long get() {
        // Values are read at call time, so repeated calls follow playback. Case 4 and any unlisted
        // value report the total buffered duration, which is a duration rather than a position.
        switch (this.positionType) {
            case 0:
                return this.player.getCurrentPosition();
            case 1:
                return this.player.getBufferedPosition();
            case 2:
                return this.player.getContentPosition();
            case 3:
                return this.player.getContentBufferedPosition();
            default:
                return this.player.getTotalBufferedDuration();
        }
    }
}
