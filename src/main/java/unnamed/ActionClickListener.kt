/*
 * Dispatches a click to one small action chosen by the kind byte, with the untyped first and
 * second slots holding that action's objects. Each branch casts the slots to the types its kind
 * expects, so a mismatch surfaces as a ClassCastException only when the view is clicked. The
 * actions include opening an alert's URL, forwarding a picked time, chaining a dialog dismissal
 * into a follow-up, copying text, reporting an onboarding feature tap and moving a radio
 * selection.
 */
package unnamed

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.timepicker.MaterialTimePicker

import java.util.Objects

import net.melnorex.app.MainApplication
import net.melnorex.app.R
import net.melnorex.app.data.helper.RealmHelper
import net.melnorex.app.data.model.AppAlert
import net.melnorex.app.data.model.Delivery
import net.melnorex.app.data.model.Friend
import net.melnorex.app.data.model.MediaDeliverable
import net.melnorex.app.data.model.ModelIdBase
import net.melnorex.app.data.model.SubscriptionFeature
import net.melnorex.app.databinding.ItemSentToBarBinding
import net.melnorex.app.ui.BindingAdapter
import net.melnorex.app.ui.MelnorexPlusSlideListener
import net.melnorex.app.ui.PlanComparisonRowView
import net.melnorex.app.ui.RadioBindingAdapter
import net.melnorex.app.ui.activities.AAdministrateFriend
import net.melnorex.app.ui.activities.ABlockAppUsage
import net.melnorex.app.ui.activities.ADeleteAccount
import net.melnorex.app.ui.activities.AHistoryItem
import net.melnorex.app.ui.activities.OnboardingDetailBottomSheet
import net.melnorex.app.ui.fragments.FeatureIntroDetailFragment
import net.melnorex.app.ui.activities.calendar.CalendarAdapter
import net.melnorex.app.ui.activities.calendar.CalendarViewHolder
import net.melnorex.app.utilities.AnalyticsEvents
import net.melnorex.app.utilities.ClipboardHelper
import net.melnorex.app.utilities.DialogHelper
import net.melnorex.app.utilities.FriendHelper
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.HistoryUnsentSection
import net.melnorex.app.utilities.sending.SendMediaService

/**
 * What first and second must hold is set entirely by kind. Kinds 3, 10, 11 and 12, and any other
 * byte without its own branch, fall through to the snackbar branch.
 */
class ActionClickListener(val first: Any?, val second: Any?, val kind: Byte) : View.OnClickListener {

    /**
     * Puts the activity in first and the alert in second, which is the order the kind 9 branch
     * reads them.
     */
    constructor(alert: AppAlert, activity: Activity) : this(activity, alert, 9)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (this.kind.toInt()) {
            0 -> {
                val context = this.first as ABlockAppUsage
                val alert = this.second as AppAlert
                // The alert's imageUrl becomes the data URI of a plain ACTION_VIEW intent, so the
                // system chooses whichever app handles that URI.
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(alert.imageUrl)
                context.startActivity(intent)
            }
            1 -> {
                val listener = this.first as TimePickerDialog.OnTimeSetListener
                val picker = this.second as MaterialTimePicker
                // The listener's signature expects a TimePicker view, which the Material picker
                // doesn't supply, so null is passed with the picker's hour and minute.
                listener.onTimeSet(null, picker.hour, picker.minute)
            }
            2 -> {
                val account = this.first as ADeleteAccount
                val dialog = this.second as BottomSheetDialog
                // The bottom sheet closes before the confirmation dialog opens, so the two never
                // show at once. Confirming goes to an AccountDeleteClickListener of kind 1 for the
                // same activity.
                dialog.dismiss()
                DialogHelper.showConfirmDialog(account, R.string.account_selfdelete_dialog_title, R.string.account_selfdelete_dialog_message, R.string.account_selfdelete_dialog_action_button, AccountDeleteClickListener(account, 1))
            }
            4 -> {
                val viewHolder = this.first as CalendarViewHolder
                val listener = this.second as CalendarAdapter.OnCalendarClickListener
                listener.onCalendarClicked(viewHolder.calendar)
            }
            5 -> {
                // Kinds 5 and 7 follow the same order: close the dialog first, then run the stored
                // action.
                val alertDialog = this.first as AlertDialog
                val switchRunnable = this.second as SwitchRunnable
                alertDialog.dismiss()
                switchRunnable.run()
            }
            6 -> {
                // Copies the string in second under a fixed clipboard label. Kind 8 does the same
                // from the friend administration screen.
                ClipboardHelper.copyToClipboard(this.first as FragmentActivity, this.second as String, "acme_support_info")
            }
            7 -> {
                val dialog = this.first as AlertDialog
                val runnable = this.second as Runnable
                dialog.dismiss()
                runnable.run()
            }
            8 -> {
                ClipboardHelper.copyToClipboard(this.first as AAdministrateFriend, this.second as String, "acme_support_info")
            }
            9 -> {
                val alert = this.second as AppAlert
                val activity = this.first as Activity
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(alert.imageUrl)
                activity.startActivity(intent)
            }
            13 -> {
                val sheet = this.first as OnboardingDetailBottomSheet
                val feature = this.second as SubscriptionFeature
                // The tap is logged with its category and analytics key before any other step, so
                // the event is sent even when no slide listener is found.
                val events = AnalyticsEvents("subscription_onboarding_feature_pressed")
                val bundle: BaseBundle = events.bundle
                bundle.putString("category_name", feature.category)
                bundle.putString("feature_name", feature.analyticsKey)
                events.send()
                // The hosting activity takes precedence over the parent fragment. When neither
                // implements the slide listener, the tap is only logged and the sheet stays open.
                val slideListener: MelnorexPlusSlideListener? = if (sheet.activity is MelnorexPlusSlideListener) {
                    sheet.activity as MelnorexPlusSlideListener
                } else if (sheet.parentFragment is MelnorexPlusSlideListener) {
                    sheet.parentFragment as MelnorexPlusSlideListener
                } else {
                    null
                }
                if (slideListener != null) {
                    slideListener.showFeature(feature, false)
                    // If the sheet's arguments carry a close request key, an empty fragment result
                    // under that key tells the opener that the sheet closed after showing a
                    // feature. Without the key, no result is posted.
                    val requestKey = if (sheet.arguments != null) sheet.arguments!!.getString("arg_close_request_key") else null
                    if (requestKey != null) {
                        sheet.parentFragmentManager.setFragmentResult(requestKey, Bundle())
                    }
                    sheet.dismiss()
                }
            }
            14 -> {
                val rowView = this.first as PlanComparisonRowView
                // The listener slot may be null, and a row whose feature is still unset ignores
                // the click.
                val listener = this.second as PlanComparisonRowView.OnFeatureInfoClickListener?
                if (listener != null) {
                    val feature = rowView.feature
                    if (feature != null) {
                        listener.onFeatureInfoClick(feature)
                    }
                }
            }
            15 -> {
                val adapter = this.first as RadioBindingAdapter<*>
                val holder: RecyclerView.ViewHolder = this.second as BindingAdapter.BindingViewHolder<*>
                // Clicking the row that is already checked does nothing, so onSelectionChanged
                // fires only on a real change. For example, with row 2 checked, a click on row 5
                // sets checkedPosition to 5, unchecks the old button, checks row 5's button and
                // reports 5.
                if (adapter.checkedPosition != holder.bindingAdapterPosition) {
                    adapter.checkedPosition = holder.bindingAdapterPosition
                    val radioButton = holder.itemView.findViewById<RadioButton>(adapter.radioButtonId)!!
                    val checkedButton: CompoundButton? = adapter.checkedButton
                    // If the remembered button is this same view, nothing is toggled. If no button
                    // is remembered yet, only the new one is checked.
                    if (checkedButton != null && radioButton !== checkedButton) {
                        checkedButton.isChecked = false
                        radioButton.isChecked = true
                    } else if (checkedButton == null) {
                        radioButton.isChecked = true
                    }
                    adapter.checkedButton = radioButton
                    adapter.onSelectionChanged(adapter.checkedPosition)
                }
            }
            else -> {
                // The wrapped listener handles the click first, and the snackbar is dismissed
                // afterwards.
                val snackbar: BaseTransientBottomBar<*> = this.first as Snackbar
                val listener = this.second as View.OnClickListener
                listener.onClick(v)
                snackbar.dismiss()
            }
        }
    }
}
