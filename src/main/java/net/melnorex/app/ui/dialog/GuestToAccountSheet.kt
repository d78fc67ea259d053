package net.melnorex.app.ui.dialog

import android.app.Activity
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import net.melnorex.app.R
import net.melnorex.app.utilities.ui.PromptTextHelper
import unnamed.AccountChoiceClickListener
import unnamed.BottomSheetDismissListener
import unnamed.GuestConvertDialogDismissListener
import unnamed.ThrowHelper

// Helper to show bottom sheet for guest to account conversion
object GuestToAccountSheet {

    /// Shows a bottom sheet with the given title and message, offering the account and guest choices
    fun show(activity: Activity, @StringRes titleId: Int, @StringRes bodyId: Int): BottomSheetDialog? {
        // If any view is missing, this dialog is created but never shown.
        val dialog = BottomSheetDialog(activity)
        // Inflated without a parent, and the dialog supplies the container when the view becomes
        // its content.
        val view = activity.layoutInflater.inflate(2131558734, null, false)

        // Look up the layout's views, remembering the first one that is missing
        var missingId = 2131362068
        // missingId is moved forward before each lookup, so it names the first view not found.
        // Each ID here must stay paired with the missingId set before it.
        val btnClose = ViewBindings.findChildViewById<ImageButton>(view, 2131362068)
        if (btnClose != null) {
            missingId = 2131362118
            val btnLogin = ViewBindings.findChildViewById<MaterialButton>(view, 2131362118)
            if (btnLogin != null) {
                missingId = 2131362471
                val txtMessageBody = ViewBindings.findChildViewById<TextView>(view, 2131362471)
                if (txtMessageBody != null) {
                    missingId = 2131362518
                    val btnGuest = ViewBindings.findChildViewById<TextView>(view, 2131362518)
                    if (btnGuest != null) {
                        missingId = 2131363073
                        val txtTitle = ViewBindings.findChildViewById<TextView>(view, 2131363073)
                        if (txtTitle != null) {
                            // The layout's root must be a ScrollView, or this cast throws.
                            dialog.setContentView(view as ScrollView)

                            txtTitle.setText(titleId)
                            txtMessageBody.setText(bodyId)

                            btnClose.setOnClickListener(BottomSheetDismissListener(dialog, 1))
                            btnLogin.setOnClickListener(AccountChoiceClickListener(dialog, activity))

                            // The guest button shows spanned text built from two string resources,
                            // not a plain label.
                            btnGuest.text = PromptTextHelper.getClickableDialogActionTextSpanned(
                                    activity, R.string.dialog_message_please_provide_email_required_with_network_tip, R.string.account_dialog_button_continue_as_guest_truncated
                            )
                            btnGuest.setOnClickListener(AccountChoiceClickListener(activity, dialog))

                            // Runs on every dismissal of the sheet, however it is closed.
                            dialog.setOnDismissListener(GuestConvertDialogDismissListener())

                            dialog.show()

                            return dialog
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The null return happens only if fail returns
        // instead of throwing.
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }
}
