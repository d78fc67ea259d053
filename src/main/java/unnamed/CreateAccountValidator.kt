package unnamed

import net.melnorex.app.ui.activities.ACreateAccount
import net.melnorex.app.utilities.UserInputValidationHelper
import net.melnorex.app.utilities.ui.TextFieldStyler

/**
 * kind 0 checks the names, 1 the email, and any other value the password. Errors are only cleared,
 * never set.
 */
class CreateAccountValidator(@JvmField val caller: ACreateAccount, @JvmField val kind: Byte) : Runnable {

	override fun run() {
		when (kind.toInt()) {
			0x00 -> {
				// Validate the first and last name and clear their errors if accepted
				val name = caller.binding.firstNameInput.text.toString().trim()
				val lastname = caller.binding.lastNameInput.text.toString().trim()
				// Inputs are trimmed first, so whitespace-only names count as empty.
				val isLengthy = UserInputValidationHelper.validateEitherFieldLength(name, lastname, null, null)
				if (isLengthy) {
					TextFieldStyler.clearError(caller.binding.firstNameLayout)
					TextFieldStyler.clearError(caller.binding.lastNameLayout)
				}
			}

			0x01 -> {
				// Validate the provided email and clear its error if accepted
				val isLengthy = UserInputValidationHelper.isValidEmail(caller.binding.emailInput.text.toString().trim())
				if (isLengthy) TextFieldStyler.clearError(caller.binding.emailLayout)
			}

			else -> {
				// Validate the provided password and clear its error if accepted
				val codeLengthIsValid = UserInputValidationHelper.isCodeLengthValid(caller.binding.passwordInput.text.toString().trim())
				// An invalid password leaves any existing error in place.
				if (codeLengthIsValid) TextFieldStyler.clearError(caller.binding.passwordLayout)
			}
		}
	}

}
