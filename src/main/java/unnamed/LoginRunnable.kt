/*
 * Runs one of three small tasks on the login screen, chosen by the byte kind: clear the email
 * field's styling once its trimmed text is a valid email, clear the code field's styling once the
 * code length is valid, or show a progress dialog. Styling is reset only on success, so invalid
 * input keeps any marks it already has.
 */
package unnamed

import net.melnorex.app.ui.activities.ALogin
import net.melnorex.app.utilities.DialogHelper
import net.melnorex.app.utilities.UserInputValidationHelper
import net.melnorex.app.utilities.ui.TextFieldStyler

class LoginRunnable(val login: ALogin, val kind: Byte) : Runnable {
    override fun run() {
        when (kind.toInt()) {
            0 -> {
                val binding = login.binding

                if (UserInputValidationHelper.isValidEmail(binding.emailInput.text.toString().trim())) {
                    val binding2 = login.binding
                    TextFieldStyler.reset(binding2.emailLayout)
                }
            }
            1 -> {
                val binding = login.binding

                if (UserInputValidationHelper.isCodeLengthValid(binding.codeInput.text.toString().trim())) {
                    val binding2 = login.binding
                    TextFieldStyler.reset(binding2.codeLayout)
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here, and the dialog is kept in progressDialog
                // so it can be reached later.
                login.progressDialog = DialogHelper.showProgressDialog(login, 2131952420, null)
            }
        }
    }
}
