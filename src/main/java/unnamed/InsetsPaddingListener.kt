/*
 * Acts as two unrelated callbacks behind one constructor: a player listener event, and a window
 * insets listener for the verify e-mail screen. Only invoke reads [kind], while
 * onApplyWindowInsets always casts target to AVerifyEmail.
 */
package unnamed

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import net.melnorex.app.ui.activities.AVerifyEmail

/**
 * Shared callback: [kind] selects the player listener event in [invoke];
 * [onApplyWindowInsets] pads the verify e-mail screen by the system bar insets.
 */
class InsetsPaddingListener(private val target: Any, private val padding: Int, private val kind: Byte) : OnApplyWindowInsetsListener, ListenerSet.Event<Any>
{
    override fun invoke(it: Any)
    {
        // Kind 1 casts target to MediaItem, and any other value casts it to
        // SimpleBasePlayer.State.
        when (kind.toInt())
        {
            1 -> SimpleBasePlayer.l(target as MediaItem, padding, it as Player.Listener)
            else -> SimpleBasePlayer.N(target as SimpleBasePlayer.State, padding, it as Player.Listener)
        }
    }

    override fun onApplyWindowInsets(insetsView: View, insets: WindowInsetsCompat): WindowInsetsCompat
    {
        target as AVerifyEmail
        val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        target.binding.content.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        // The app bar's top padding becomes the status inset plus padding, and its bottom padding
        // is padding alone. For example, a top inset of 24 with padding 8 gives top 32 and bottom
        // 8.
        target.binding.appBar.setPadding(target.binding.appBar.paddingLeft, systemBars.top + padding, target.binding.appBar.paddingRight, padding)

        return WindowInsetsCompat.CONSUMED
    }
}
