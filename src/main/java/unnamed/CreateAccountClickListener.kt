/*
 * Handles the clicks on the account-creation screen, where the byte kind given at construction
 * picks the action. The actions are: start sign-in with one of two identity providers, slide from
 * the provider chooser to the email sign-up form, check and submit that form, or open the login
 * screen. Every branch works on the ACreateAccount passed in, reading and writing its binding
 * views and fields, so one class serves several buttons, each with its own kind.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils

import net.melnorex.app.R
import net.melnorex.app.api.model.IdentityProvider
import net.melnorex.app.ui.activities.ACreateAccount
import net.melnorex.app.ui.activities.ALogin
import net.melnorex.app.ui.activities.SlideOutListener
import net.melnorex.app.ui.activities.ToolbarCheckedChangeListener
import net.melnorex.app.ui.activities.ToolbarDialogListener
import net.melnorex.app.utilities.DialogHelper
import net.melnorex.app.utilities.EditTextHelper
import net.melnorex.app.utilities.UserInputValidationHelper
import net.melnorex.app.utilities.ui.TextFieldStyler

class CreateAccountClickListener(
    val account: ACreateAccount,
    val kind: Byte,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds 0 to 3 have their own branch; every other value, negatives included, falls through
        // to the login branch.
        when (kind.toInt()) {
            0 -> {
                val activity = account

                activity.startIdpSignIn(IdentityProvider.IDP_GOOGLE)
            }
            1 -> {
                val activity = account

                activity.startIdpSignIn(IdentityProvider.IDP_FACEBOOK)
            }
            2 -> {
                val activity = account

                val view = activity.binding.providerChooser
                // The chooser slides out to the left while the form is made visible and slides in
                // from the right; SlideOutListener is given the chooser view for the slide-out
                // animation's events.
                val slideOut = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left)
                slideOut.setAnimationListener(SlideOutListener(view))
                view.startAnimation(slideOut)

                val emailForm = activity.binding.signUpForm
                emailForm.setVisibility(View.VISIBLE)
                val slideIn = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right)
                emailForm.startAnimation(slideIn)

                // Enabling this callback lets the activity handle the next back press itself while
                // the form is showing.
                activity.backToChooserCallback.isEnabled = true
            }
            3 -> {
                val activity = account

                // Hiding the keyboard and moving focus to the root view take focus off the text
                // fields before their contents are read.
                EditTextHelper.hideKeyboard(activity)
                activity.binding.rootView.requestFocus()

                // The trimmed values are stored on the activity, so a field holding only spaces is
                // checked as an empty string.
                activity.firstName = activity.binding.firstNameInput.text.toString().trim()
                activity.lastName = activity.binding.lastNameInput.text.toString().trim()
                activity.email = activity.binding.emailInput.text.toString().trim()
                activity.password = activity.binding.passwordInput.text.toString().trim()

                TextFieldStyler.reset(activity.binding.emailLayout)
                TextFieldStyler.reset(activity.binding.passwordLayout)
                TextFieldStyler.reset(activity.binding.firstNameLayout)
                TextFieldStyler.reset(activity.binding.lastNameLayout)

                // All three checks run into separate values before being combined, so every
                // invalid field is marked in one pass instead of stopping at the first failure.
                val isCredentialsValid = UserInputValidationHelper.validateCredentials(
                    activity.email,
                    activity.password,
                    activity.binding.emailLayout,
                    activity.binding.passwordLayout,
                )
                val isFirstNameValid = UserInputValidationHelper.validateNameLength(activity.binding.firstNameLayout, activity.firstName)
                val isLastNameValid = UserInputValidationHelper.validateNameLength(activity.binding.lastNameLayout, activity.lastName)

                if (isCredentialsValid && isFirstNameValid && isLastNameValid) {
                    val nextAction = { activity.createAccount() }
                    // If the terms are not yet accepted, createAccount is not called here; instead
                    // a dialog is shown with listeners of kinds 2 and 3 built on this activity.
                    if (activity.hasAcceptedTerms) {
                        nextAction.invoke()
                    } else {
                        val cancelClick = ToolbarCheckedChangeListener(activity, 2)

                        val okClick = ToolbarDialogListener(activity, 3)

                        DialogHelper.showCheckboxLinkDialog(activity, cancelClick, okClick)
                    }
                }
            }
            else -> {
                val activity = account

                val intent = Intent(activity, ALogin::class.java)
                activity.startActivity(intent)

                // The login screen is always started, but this screen is finished only when the
                // user is not an identity-provider user; otherwise it stays on the back stack.
                if (!activity.isIdpUser) {
                    activity.finishAfterTransition()
                }
            }
        }
    }
}
