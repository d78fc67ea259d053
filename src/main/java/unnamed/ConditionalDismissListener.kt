/*
 * On dialog dismissal, clears all pending callbacks and messages from the handler and forwards to
 * the toolbar listener only while the shared dismissed flag is set.
 */
package unnamed

import android.content.DialogInterface
import android.os.Handler

import kotlin.jvm.internal.Ref

class ConditionalDismissListener(val handler: Handler, val dismissed: Ref.BooleanRef, val listener: ToolbarDismissListener) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        this.handler.removeCallbacksAndMessages(null)
        if (this.dismissed.element) {
            this.listener.onDismiss(dialog)
        }
    }
}
