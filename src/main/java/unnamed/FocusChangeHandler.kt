/*
 * Reacts to focus changes by dispatching on the kind byte: caption editing on a history item,
 * hiding the soft keyboard for a group of text fields, or forcing the keyboard visible for a
 * dialog or a delegate's activity window. Each branch casts the target to the type it expects, so
 * a mismatched kind and target throws ClassCastException on the first focus event; any kind above
 * 2 or below 0 is treated as a MenuDelegate.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import net.melnorex.app.MenuDelegate
import net.melnorex.app.data.model.MediaDeliverable
import net.melnorex.app.ui.activities.AHistoryItem
import net.melnorex.app.utilities.AnalyticsEvents

/**
 * Focus listener whose behaviour is selected by [kind]; [target] holds the object it acts on.
 */
public class FocusChangeHandler(
    private val kind: Byte,
    private val target: Any
) : View.OnFocusChangeListener {
  public override fun onFocusChange(v: View, hasFocus: Boolean) {
    when (kind.toInt()) {
      0 -> {
        target as AHistoryItem
        if (hasFocus) {
          // Pending work posted to the item's handler is cancelled before caption editing starts.
          target.handler.removeCallbacks(target.pendingRunnable)
          // The text is captured before refreshCaption runs; null text becomes an empty string, so
          // the reported original length is then 0.
          val newText: String = target.binding.captionEditText.text?.toString() ?: ""
          target.originalCaption = newText
          val deliveryBundleId: Int = target.delivery.getDeliveryId().value.toInt()
          val deliveries: List<MediaDeliverable> = target.getDeliverables()
          val captionLengthOriginal: Int = target.originalCaption.length
          val deliveryIds: MutableList<String> = ArrayList(deliveries.size)
          for (deiv: MediaDeliverable in deliveries) {
            // The ids are then joined with commas, so deliverables with ids 5 and 9 are sent as
            // "5,9".
            deliveryIds.add(deiv.getDeliverableId().value.toString())
          }
          AnalyticsEvents("edit_caption_opened").apply {
            bundle.putInt("delivery_bundle_id", deliveryBundleId)
            bundle.putString("delivery_ids", TextUtils.join(",", deliveryIds))
            putInt(captionLengthOriginal, "caption_length_original")
            track()
          }
          target.refreshCaption()
          target.onCaptionEditStarted()
          target.binding.captionEditControls.visibility = View.VISIBLE
        } else {
          target.binding.captionEditControls.visibility = View.GONE
          // Controls are hidden first; only a false result from saveCaption(true) triggers a
          // refresh.
          if (!target.saveCaption(true)) {
            target.refreshCaption()
          }
        }
      }
      1 -> {
        target as Array<EditText>
        for (editText: EditText in target) {
          // Moving focus between fields of the group keeps the keyboard open, because it is hidden
          // only once none of them holds focus; the hasFocus flag is not consulted.
          if (editText.hasFocus()) {
            return
          }
        }
        val inputMethodManager: InputMethodManager = ContextCompat.getSystemService(v.context,
            InputMethodManager::class.java) ?: return
        inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
      }
      2 -> {
        target as AlertDialog
        if (hasFocus) {
          target.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
      }
      else -> {
        target as MenuDelegate
        if (hasFocus) {
          target.activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
      }
    }
  }
}
