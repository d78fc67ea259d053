package unnamed

import android.content.Intent
import android.view.View

import net.melnorex.app.api.model.IdentityProvider
import net.melnorex.app.data.UserRepository
import net.melnorex.app.ui.activities.ACreateAccount
import net.melnorex.app.ui.activities.ALogin
import net.melnorex.app.ui.activities.AResetPassword
import net.melnorex.app.utilities.EditTextHelper
import net.melnorex.app.utilities.UserInputValidationHelper
import net.melnorex.app.utilities.ui.TextFieldStyler

/**
 * kind selects the button's action; any value above 0x03 signs in with Facebook.
 */
class LoginClickListener(@JvmField val caller: ALogin, @JvmField val kind: Byte) : View.OnClickListener {

	override fun onClick(view: View) {
		when (kind.toInt()) {
			0x00 -> {
				// Attempt to log in
				val code = ALogin.requestCode
				EditTextHelper.hideKeyboard(caller)

				// Move focus away from the input fields
				caller.binding.container.requestFocus()

				// Retrieve and trim user input
				val email = caller.binding.emailInput.text.toString().trim()
				// Both inputs are trimmed, so surrounding spaces never reach the request.
				val password = caller.binding.passwordInput.text.toString().trim()

				// Clear any previous errors
				TextFieldStyler.clearError(caller.binding.emailLayout)
				TextFieldStyler.clearError(caller.binding.passwordLayout)

				// Both fields are validated, even when the first one fails
				val emailValid = UserInputValidationHelper.validateEmailField(caller.binding.emailLayout, email)
				// Both results are computed before the check, so both fields are validated even
				// when the email fails.
				val passwordValid = UserInputValidationHelper.validatePassword(password, caller.binding.passwordLayout)
				if (emailValid && passwordValid) {
					// Post the login runnable after a short delay
					caller.binding.loginForm.postDelayed(caller.loginRunnable, 500L)

					// Send a login request to the API thread
					UserRepository.getInstance()
					val callback = LoginApiCallback(caller)
					// The request runs on the API thread, and its result goes to a callback bound
					// to this activity.
					UserRepository.runOnApiThread(RequestTaskRunnable(email, password, callback, 1.toByte()))
				}
			}

			0x01 -> {
				// Proceed to reset password
				val code = ALogin.requestCode
				// Request code 1 only when the caller must return a result, so the two cases can
				// be told apart in the result.
				caller.startActivityForResult(
					Intent(caller, AResetPassword::class.java),
					if (caller.shouldReturnResult) 1 else 0
				)
			}

			0x02 -> {
				// Proceed to create account
				val code = ALogin.requestCode
				caller.startActivity(Intent(caller, ACreateAccount::class.java))
				// Login is finished, so going back from account creation does not return here.
				caller.finishAfterTransition()
			}

			0x03 -> {
				// Sign in with Google
				val code = ALogin.requestCode
				caller.signInWith(IdentityProvider.IDP_GOOGLE)
			}

			else -> {
				// Sign in with Facebook
				val code = ALogin.requestCode
				caller.signInWith(IdentityProvider.IDP_FACEBOOK)
			}
		}
	}

}
