/*
 * Password reset screen: onCreate binds the email field, its layout, the reset button and the
 * scroll view, requires a toolbar too, and throws with the missing view's resource name otherwise.
 * When the account already has an email, the field is pre-filled and its layout disabled;
 * otherwise the user types the address. Text changes and reset clicks are routed to handlers built
 * with this activity, and dialog starts null and is not set in onCreate.
 */
package net.melnorex.app.ui.activities

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import net.melnorex.app.data.UserAccountData
import net.melnorex.app.databinding.ActivityResetPasswordBinding
import net.melnorex.app.utilities.CustomerIOLogger
import net.melnorex.app.utilities.ui.TextFieldStyler
import unnamed.ActionClickListener2
import unnamed.SwitchRunnable2
import net.melnorex.app.R

/**
 * Activity for resetting the password of an account.
 */
class AResetPassword : ToolbarActivity() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * View binding to access the views of this screen.
     */
    lateinit var binding: ActivityResetPasswordBinding

    /**
     * Dialog provided during the password reset flow.
     */
    @JvmField
    var dialog: AlertDialog? = null

    //region Activity overridden functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_reset_password, null, false)
        // Bind all required views; id holds the view that is looked up at the moment.
        var id = 0
        // id tracks the current lookup so the thrown message names the view that was missing.
        val inflatedBinding = run bind@{
            id = R.id.email_edit_text
            val emailEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@bind null
            id = R.id.email_layout
            val emailLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@bind null
            id = R.id.reset_button
            val resetButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind null
            id = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@bind null
            id = R.id.toolbar
            ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@bind null
            // The root must be a LinearLayout or the cast throws ClassCastException.
            ActivityResetPasswordBinding(view as LinearLayout, emailEditText, emailLayout, resetButton, scrollView)
        }
        if (inflatedBinding == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        binding = inflatedBinding
        setContentView(view)

        // Set up the toolbar.
        setScrollView(binding.scrollView)
        setToolbarTitle("")

        TextFieldStyler.applyStyle(binding.emailLayout)
        TextFieldStyler.setOnTextChanged(
            binding.emailLayout,
            SwitchRunnable2(10, this)
        )

        // A null email leaves the field empty and editable; any stored address fills it and locks
        // it.
        val userEmail: String? = UserAccountData.getInstance().getEmail()
        if (userEmail != null) {
            binding.emailEditText.setText(userEmail)
            // Disabling the TextInputLayout also disables its edit text, so the pre-filled address
            // cannot be changed.
            binding.emailLayout.isEnabled = false
        }

        binding.resetButton.setOnClickListener(
            ActionClickListener2(5, this)
        )
    }

    /**
     * Identifies this screen as CHANGE_PASSWORD for CustomerIOLogger.
     */
    override fun getScreenName(): CustomerIOLogger.ScreenName = CustomerIOLogger.ScreenName.CHANGE_PASSWORD
    //endregion
}
