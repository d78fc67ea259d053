/*
 * Builds a bottom sheet from the sheet_guest_to_account layout, shows it and returns it. The title
 * and body come from the caller's string resources, and the close, login and guest buttons are
 * wired to listeners that receive the dialog. Views are looked up one at a time in a fixed order,
 * and missingId always names the view being sought. If any lookup fails, no dialog is shown and a
 * NullPointerException names that view's resource. The shown path never returns null.
 */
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

// Helper to show bottom sheet for guest to account conversion
object GuestToAccountSheet {

    /// Shows a bottom sheet with the given title and message, offering the account and guest choices
    @JvmStatic
    fun show(activity: Activity, @StringRes titleId: Int, @StringRes bodyId: Int): BottomSheetDialog? {
        val dialog = BottomSheetDialog(activity)
        // Inflating with no parent and attachToRoot false leaves the view detached until
        // setContentView places it in the dialog.
        val view = activity.layoutInflater.inflate(R.layout.sheet_guest_to_account, null, false)

        // Look up the layout's views, remembering the first one that is missing
        var missingId = R.id.btn_close
        val btnClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.btn_close)
        if (btnClose != null) {
            // missingId is moved forward before each lookup. For example, if btn_login is absent,
            // the chain falls through with missingId equal to R.id.btn_login, and the exception
            // names it.
            missingId = R.id.btn_login
            val btnLogin = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_login)
            if (btnLogin != null) {
                missingId = R.id.txt_message_body
                val txtMessageBody = ViewBindings.findChildViewById<TextView>(view, R.id.txt_message_body)
                if (txtMessageBody != null) {
                    missingId = R.id.btn_guest
                    val btnGuest = ViewBindings.findChildViewById<TextView>(view, R.id.btn_guest)
                    if (btnGuest != null) {
                        missingId = R.id.txt_title
                        val txtTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txt_title)
                        if (txtTitle != null) {
                            // The cast requires the layout's root to be a ScrollView; any other
                            // root type throws ClassCastException here.
                            dialog.setContentView(view as ScrollView)

                            txtTitle.setText(titleId)
                            txtMessageBody.setText(bodyId)

                            btnClose.setOnClickListener(BottomSheetDismissListener(dialog, 1))
                            // The login and guest buttons build AccountChoiceClickListener with
                            // activity and dialog in opposite orders, which selects different
                            // constructors, so the order must be kept.
                            btnLogin.setOnClickListener(AccountChoiceClickListener(dialog, activity))

                            // The guest button shows spanned text built from two string resources,
                            // not a plain string.
                            btnGuest.text = PromptTextHelper.getClickableDialogActionTextSpanned(
                                    activity, R.string.dialog_message_please_provide_email_required_with_network_tip, R.string.account_dialog_button_continue_as_guest_truncated
                            )
                            btnGuest.setOnClickListener(AccountChoiceClickListener(activity, dialog))

                            // The dismiss listener is set before show, so it is in place for every
                            // way the sheet can be closed.
                            dialog.setOnDismissListener(GuestConvertDialogDismissListener())

                            dialog.show()

                            return dialog
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name of the id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
