/*
 * Guest sign-up screen with a single name field: onCreate inflates the layout, binds the create
 * button, the name field and its layout, and requires a toolbar, throwing with the missing view's
 * resource name otherwise. It then styles the name field and hands this activity to a text-change
 * handler, a click listener on the create button and an editor-action listener on the name field.
 */
package net.melnorex.app.ui.activities

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import net.melnorex.app.databinding.ActivityCreateGuestAccountBinding
import net.melnorex.app.utilities.CustomerIOLogger
import net.melnorex.app.utilities.ui.TextFieldStyler
import unnamed.ActionClickListener2
import unnamed.EditorActionListener
import unnamed.SwitchRunnable2
import net.melnorex.app.R

/**
 * Activity for creating a guest account.
 */
class ACreateGuestAccount : ToolbarActivity() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * View binding to access the views of this screen.
     */
    lateinit var binding: ActivityCreateGuestAccountBinding

    //region Inner content data
    /**
     * Holds the entered text value.
     */
    var text = ""
    //endregion

    //region Overridden functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_create_guest_account, null, false)
        // Bind all required views; id holds the view that is looked up at the moment.
        var id = 0
        // id is updated before each lookup so the exception below names the first missing view;
        // the toolbar is only checked, not stored in the binding.
        val inflatedBinding = run bind@{
            id = R.id.create_button
            val createButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind null
            id = R.id.name_edit_text
            val nameEditText = ViewBindings.findChildViewById<AppCompatEditText>(view, id) ?: return@bind null
            id = R.id.name_layout
            val nameLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id) ?: return@bind null
            id = R.id.toolbar
            ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@bind null
            // The root must be a LinearLayout or the cast throws ClassCastException.
            ActivityCreateGuestAccountBinding(view as LinearLayout, createButton, nameEditText, nameLayout)
        }
        if (inflatedBinding == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        binding = inflatedBinding
        setContentView(view)

        // Set up the toolbar.
        setToolbarTitle("")

        TextFieldStyler.applyStyle(binding.nameLayout)
        // Every text change in the name field is passed to a SwitchRunnable2 holding this
        // activity.
        TextFieldStyler.setOnTextChanged(
            binding.nameLayout,
            SwitchRunnable2(5, this)
        )

        // Clicks on the create button and editor actions on the name field both go to listeners
        // built with this activity.
        binding.createButton.setOnClickListener(ActionClickListener2(1, this))

        binding.nameEditText.setOnEditorActionListener(
            EditorActionListener(2.toByte(), this)
        )
    }

    /**
     * Identifies this screen as SIGN_UP_GUEST for CustomerIOLogger.
     */
    override fun getScreenName(): CustomerIOLogger.ScreenName = CustomerIOLogger.ScreenName.SIGN_UP_GUEST

    //endregion
}
