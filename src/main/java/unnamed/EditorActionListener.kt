/*
 * An editor action listener shared by several screens. The kind byte decides which activity or
 * fragment the target is and what the action does. Most branches press a form's button on one
 * action id and return false otherwise, leaving other actions to the system. The pairing branches
 * act on any action.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import net.melnorex.app.MenuDelegate
import net.melnorex.app.ui.activities.ACreateAccount
import net.melnorex.app.ui.activities.ACreateGuestAccount
import net.melnorex.app.ui.activities.AHistoryItem
import net.melnorex.app.ui.activities.ALogin
import net.melnorex.app.ui.activities.ARelogin
import net.melnorex.app.ui.activities.calendar.ACreateEvent
import net.melnorex.app.ui.fragments.BackupRestorePairingFragment

class EditorActionListener(
    val kind: Byte,
    val target: Any?
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when(kind.toInt()) {
            0 -> {
                val activity = target as ACreateAccount
                val defaultIndex = ACreateAccount.defaultIndex
                // Only action id 2 triggers the click and consumes the event. Any other id returns
                // false.
                return if (actionId == 2) {
                    activity.binding.submitButton.performClick()
                    true
                } else false
            }
            1 -> {
                val activity = target as ACreateEvent
                val noneLabel = ACreateEvent.NONE
                // Matches action id 6, or an event with key code 66. A null event with another id
                // returns false. Hiding the keyboard needs the view's window token, so a null view
                // throws here.
                return if (actionId == 6 || event?.keyCode == 66) {
                    activity.binding.locationInput.clearFocus()
                    val imm = activity.getSystemService("input_method") as InputMethodManager?
                    imm?.hideSoftInputFromWindow(view!!.windowToken, 0)
                    true
                } else false
            }
            2 -> {
                val binding = target as ACreateGuestAccount
                val defaultIndex = ACreateGuestAccount.defaultIndex
                return if (actionId == 2) {
                    binding.binding.createButton.performClick()
                    true
                } else false
            }
            4 -> {
                val binding = target as ALogin
                val defaultIndex = ALogin.defaultCode
                return if (actionId == 2) {
                    binding.binding.loginButton.performClick()
                    true
                } else false
            }
            5 -> {
                val binding = target as ARelogin
                val defaultIndex = ARelogin.defaultCode
                return if (actionId == 2) {
                    binding.binding.loginButton.performClick()
                    true
                } else false
            }
            // Starts pairing with the field's current text for every action id and always consumes
            // the event. The view must not be null.
            6 -> {
                (target as BackupRestorePairingFragment).pairingHelper
                    .startPairing(view!!.text.toString())
                return true
            }
            else -> {
                (target as MenuDelegate).pairingHelper.startPairing(view!!.text.toString())
                return true
            }
        }
    }
}
