/*
 * Sign-up screen: onCreate inflates the layout, binds every required view or throws with the
 * missing view's resource name, then wires field styling, text validators and click listeners that
 * all receive this activity. The entered values live in the public firstName, lastName, email and
 * password fields, and createAccount reads them, shows a progress dialog and hands a
 * CreateAccountTask to UserRepository's API thread with a callback bound back to this activity. A
 * chooser and a form share the screen; backToChooserCallback starts disabled and, once enabled,
 * swaps the form back to the chooser on one back press. onResume and onFlowReady both close the
 * screen, the latter after starting the next screen in a fresh task.
 */
package net.melnorex.app.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import net.melnorex.app.R
import net.melnorex.app.data.CreateAccountTask
import net.melnorex.app.data.LocalData
import net.melnorex.app.data.UserAccountData
import net.melnorex.app.data.UserRepository
import net.melnorex.app.databinding.ActivityCreateAccountBinding
import net.melnorex.app.utilities.CustomerIOLogger
import net.melnorex.app.utilities.DialogHelper
import net.melnorex.app.utilities.UserInputValidationHelper
import net.melnorex.app.utilities.ui.PromptTextHelper
import net.melnorex.app.utilities.ui.TextFieldStyler
import unnamed.CreateAccountApiCallback
import unnamed.CreateAccountClickListener
import unnamed.CreateAccountValidator
import unnamed.EditorActionListener

class ACreateAccount : UserIdpFlowActivity() {

    companion object {
        /**
         * Initial value given to index below.
         */
        const val defaultIndex = 0
    }

    /**
     * View binding to access the views of this screen.
     */
    lateinit var binding: ActivityCreateAccountBinding

    /**
     * Dialog shown while the account is being created.
     */
    @JvmField
    var dialog: AlertDialog? = null

    /**
     * Whether this is an IDP user or not.
     */
    @JvmField
    var isIdpUser: Boolean = false

    @JvmField
    var index = defaultIndex

    /**
     * Set once the terms dialog was confirmed, so a second try does not ask again.
     */
    @JvmField
    var hasAcceptedTerms = false

    /**
     * Holds the entered first name string value for create account.
     */
    @JvmField
    var firstName = ""

    /**
     * Holds the entered last name string value for create account.
     */
    @JvmField
    var lastName = ""

    /**
     * Holds the entered account email string value for create account.
     */
    @JvmField
    var email = ""

    /**
     * Holds the entered password string value for create account.
     */
    @JvmField
    var password = ""

    //region Overridden functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the view stays detached until setContentView below attaches
        // it as the content.
        val view = layoutInflater.inflate(R.layout.activity_create_account, null, false)
        // Bind all required views; id holds the view that is looked up at the moment.
        var id = 0
        // Each lookup first records its id, then returns null from the bind block at the first
        // missing child, so id is left naming exactly the view that failed; for example a missing
        // R.id.form_layout stops the block there and no later lookup runs.
        val inflatedBinding = run bind@{
            id = R.id.chooser_layout
            val chooserLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            id = R.id.already_account_button
            val alreadyAccountButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind null
            id = R.id.submit_button
            val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind null
            id = R.id.email_edit_text
            val emailEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@bind null
            id = R.id.form_layout
            val formLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            id = R.id.email_layout
            val emailLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@bind null
            id = R.id.privacy_policy_button
            val privacyPolicyButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind null
            id = R.id.first_name_edit_text
            val firstNameEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@bind null
            id = R.id.first_name_layout
            val firstNameLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@bind null
            id = R.id.terms_of_use_button
            val termsOfUseButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind null
            id = R.id.last_name_edit_text
            val lastNameEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@bind null
            id = R.id.last_name_layout
            val lastNameLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@bind null
            id = R.id.login_prompt_text
            val loginPromptText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.password_edit_text
            val passwordEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@bind null
            id = R.id.password_layout
            val passwordLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@bind null
            id = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@bind null
            id = R.id.toolbar
            // The toolbar is only checked for presence and is not passed to the binding
            // constructor, yet its absence still aborts binding.
            ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@bind null
            // The root must be a LinearLayout or the cast throws ClassCastException; the arguments
            // follow the constructor's parameter order, and since several share a type (three
            // MaterialButtons, four AppCompatEditText), swapping two would still compile but bind
            // the wrong views.
            ActivityCreateAccountBinding(
                view as LinearLayout,
                chooserLayout,
                alreadyAccountButton,
                submitButton,
                emailEditText,
                formLayout,
                emailLayout,
                privacyPolicyButton,
                firstNameEditText,
                firstNameLayout,
                termsOfUseButton,
                lastNameEditText,
                lastNameLayout,
                loginPromptText,
                passwordEditText,
                passwordLayout,
                scrollView
            )
        }
        // The message uses the id left by the bind block, so it names the view whose lookup
        // failed.
        if (inflatedBinding == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // binding is lateinit, so it must be assigned here before any listener or method reads it;
        // setContentView comes after, so only a fully bound view is ever shown.
        binding = inflatedBinding
        setContentView(view)

        // Set up the toolbar.
        setScrollView(binding.scrollView)
        setToolbarTitle("")

        // isIdpUser is true whenever any value is stored under KEY_USER_IDP_USED; createAccount
        // uses it to pick where the account name comes from.
        isIdpUser = UserAccountData.getInstance().preferences.getString("KEY_USER_IDP_USED", null) != null

        // The callback is constructed disabled, so registering it changes nothing until its
        // isEnabled is set to true; registration is tied to this activity's lifecycle. As a
        // property it is initialised at construction, so it exists here even though it is declared
        // further down.
        onBackPressedDispatcher.addCallback(this, backToChooserCallback)

        //Add password helper
        val passwordMinLength = resources.getInteger(R.integer.password_min_length)
        // Example: if password_min_length were 8, the password_rules format string receives "8" as
        // its argument.
        binding.passwordLayout.helperText =
            getString(R.string.password_rules, passwordMinLength.toString())

        binding.passwordEditText.setOnEditorActionListener(EditorActionListener(0.toByte(), this))
        TextFieldStyler.applyStyle(binding.firstNameLayout)
        TextFieldStyler.applyStyle(binding.lastNameLayout)
        TextFieldStyler.applyStyle(binding.emailLayout)
        TextFieldStyler.applyStyle(binding.passwordLayout)
        // One validator instance serves both name fields, while email and password each get their
        // own instance built with a different integer.
        val nameValidator = CreateAccountValidator(this, 0)
        TextFieldStyler.setOnTextChanged(
            binding.firstNameLayout,
            nameValidator
        )
        TextFieldStyler.setOnTextChanged(
            binding.lastNameLayout,
            nameValidator
        )
        TextFieldStyler.setOnTextChanged(
            binding.emailLayout,
            CreateAccountValidator(this, 1)
        )
        TextFieldStyler.setOnTextChanged(
            binding.passwordLayout,
            CreateAccountValidator(this, 2)
        )

        // The same format string wraps three different titles for the Google, Facebook and
        // e-mail sign-up buttons.
        binding.termsOfUseButton.text = getString(
            R.string.terms_privacy_sign_up_instructions,
            getString(R.string.sign_up_with_google)
        )
        // Each of the five click targets gets its own CreateAccountClickListener holding this
        // activity, with distinct integers 0 to 4 across them.
        binding.termsOfUseButton.setOnClickListener(CreateAccountClickListener(this, 0))

        binding.privacyPolicyButton.text = getString(
            R.string.terms_privacy_sign_up_instructions,
            getString(R.string.sign_up_with_facebook)
        )

        binding.privacyPolicyButton.setOnClickListener(
            CreateAccountClickListener(this, 
                1
            )
        )

        binding.alreadyAccountButton.text = getString(
            R.string.terms_privacy_sign_up_instructions,
            getString(R.string.already_account)
        )
        binding.alreadyAccountButton.setOnClickListener(CreateAccountClickListener(this, 2))

        binding.submitButton.setOnClickListener(CreateAccountClickListener(this, 3))
        // The prompt is composed from two string resources and the whole text view is clickable.
        binding.loginPromptText.setText(PromptTextHelper.buildPromptText(this, R.string.already_premium_title, R.string.header_log_in))
        binding.loginPromptText.setOnClickListener(CreateAccountClickListener(this, 4))
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back here once the user is signed in with an account
        // closes this screen at once.
        if (UserAccountData.getInstance()
                .isSignedInWithAccount()) {
            finish()
        }
    }

    /**
     * Identifies this screen as SIGN_UP for CustomerIOLogger.
     */
    override fun getScreenName(): CustomerIOLogger.ScreenName = CustomerIOLogger.ScreenName.SIGN_UP

    /**
     * A sign-up through Google or Facebook is complete: the address is already verified, so the
     * intro or the gallery follows, as after a login.
     */
    override fun onFlowReady() {
        // Example: when setup has already been shown the gallery picker opens, otherwise the
        // intro.
        val next = if (LocalData.getInstance().hasSetupBeenShown()) AGalleryPicker::class.java else AIntro::class.java
        val intent = Intent(this, next)
        // NEW_TASK together with CLEAR_TASK clears the current task, so back from the next screen
        // cannot return to sign-up.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
    //endregion

    /**
     * Attempts to create the account using an API call to [UserRepository].
     */
    fun createAccount() {
        // The dialog is kept in the dialog field so it stays reachable after this method returns.
        dialog = DialogHelper.showProgressDialog(
            this,
            R.string.creating_account,
            null
        )
        val separatedFirstName = UserInputValidationHelper.combineAndTrimName(firstName, lastName)
        // Identity-provider users take the name stored under USERNAME in LocalData, or an empty
        // string when nothing is stored; other users get the result of combineAndTrimName over the
        // entered first and last names.
        val accountFirstName = if (isIdpUser) {
            val idpUser = LocalData.getInstance()
            idpUser.preferences.getString("USERNAME", "")
        } else {
            separatedFirstName
        }

        // The task captures the field values as they are at this moment; firstName and lastName
        // are passed again separately alongside the chosen account name, and the callback holds
        // this activity for the result.
        val task = CreateAccountTask(
            UserRepository.instance,
            email,
            password,
            accountFirstName,
            firstName,
            lastName,
            marketingAccept,
            CreateAccountApiCallback(this)
        )

        // Try to create the account.
        UserRepository.runOnApiThread(task)
    }

    /**
     * Slides [view] out and hides it once the animation has ended.
     */
    private fun slideOut(view: View) {
        // The view stays visible while the animation plays and is set to GONE only in
        // onAnimationEnd, so it keeps its layout space until it has fully slid out.
        val animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })
        view.startAnimation(animation)
    }

    /**
     * Slides the form out and the chooser back in when back is pressed.
     */
    val backToChooserCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        /**
         * Shows the chooser again and disables itself so if the back button is pressed again,
         * it functions normally.
         */
        override fun handleOnBackPressed() {
            // The form slides out while the chooser is made visible before its slide-in starts, so
            // both animations run together.
            slideOut(binding.formLayout)
            val chooserLayout = binding.chooserLayout
            chooserLayout.visibility = View.VISIBLE
            chooserLayout.startAnimation(AnimationUtils.loadAnimation(this@ACreateAccount, R.anim.slide_in_left))
            backToChooserCallback.isEnabled = false
        }
    }
}
