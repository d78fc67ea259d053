/*
 * A dialog dismiss listener whose kind byte decides what the two stored values are and how a
 * dismissal is handled.
 */
package unnamed

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.dornetia.sdk.paywall.view.survey.SurveyManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import net.melnorex.app.ui.activities.AHistoryItem

class DismissListener(
    subject: Any?,
    state: Any?,
    val kind: Byte
) : DialogInterface.OnDismissListener {

    val subject = subject
    val state = state

    override fun onDismiss(dialog: DialogInterface?) {
        when(kind.toInt()) {
            0 -> {
                val historyItem = subject as AHistoryItem
                val ref = state as Ref.BooleanRef
                // The dialog reference is cleared on every dismissal. The callback runs only when
                // the flag is false, so setting it beforehand suppresses onDialogDismissed.
                historyItem.activeDialog = null
                if (!ref.element) {
                    historyItem.onDialogDismissed()
                }
            }
            1 -> {
                val alert = subject as AtomicBoolean
                val handler = state as Runnable
                // The runnable fires only while the atomic flag is still false.
                if (!alert.get()) {
                    handler.run()
                }
            }
            else -> SurveyManager.d(subject as AlertDialog, state as EditText, dialog)
        }
    }
}
