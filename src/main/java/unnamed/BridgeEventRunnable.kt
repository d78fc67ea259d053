/*
 * Runs one bridge event, chosen by the type byte fixed at construction. Type 0 calls o on bridge.a
 * with its c field. Types 1, 2 and 3 loop over the owner's listeners and call e, b or d on each,
 * passing getInstance().
 */
package unnamed

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

class BridgeEventRunnable(private val bridge: YouTubePlayerBridge, private val type: Byte) : java.lang.Runnable {

    // The float argument is accepted but not used.
    constructor(bridge: YouTubePlayerBridge, value: Float, type: Byte) : this(bridge, type)

    /**
     * Type is checked only here, so any value other than 0 to 3 falls through to the f callback
     * rather than failing.
     */
    override fun run() {
        when (type) {
            0.toByte() -> {
                // Hands the player to its init listener.
                val player = bridge.a
                player.o.invoke(player.c)
            }
            1.toByte() -> {
                val owner = bridge.a
                for (listener in owner.getListeners()) {
                    listener.e(owner.getInstance())
                }
            }
            2.toByte() -> {
                val owner = bridge.a
                for (listener in owner.getListeners()) {
                    listener.b(owner.getInstance())
                }
            }
            3.toByte() -> {
                val owner = bridge.a
                for (listener in owner.getListeners()) {
                    listener.d(owner.getInstance())
                }
            }
            else -> {
                val owner = bridge.a
                for (listener in owner.getListeners()) {
                    listener.f(owner.getInstance())
                }
            }
        }
    }
}
