package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import net.melnorex.app.data.UserAccountData
import net.melnorex.app.data.model.Friend
import net.melnorex.app.sdg.SDGController
import net.melnorex.app.sdg.ThreadSafeSDGController
import net.melnorex.app.ui.activities.ABackupSetup
import net.melnorex.app.ui.activities.AHistoryItem
import net.melnorex.app.utilities.DialogHelper
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.PremiumAccessManager

/**
 * Dialog button listener whose behaviour depends on kind. Each constructor stores its arguments in
 * four untyped slots, and the matching branch casts them back.
 */
class DialogClickListener3 : DialogInterface.OnClickListener {

    val kind: Byte
    val subject: Any?
    val state: Any?
    val owner: Any?
    val data: Any?

    constructor(context: Activity, email: String, message: String, subject: String) {
        // This constructor always yields kind 2.
        this.kind = 2.toByte()
        this.subject = context
        this.state = email
        this.owner = message
        this.data = subject
    }

    /**
     * The caller supplies kind here, so the slot types must match the branch that kind selects, or
     * the casts in onClick throw.
     */
    constructor(subject: Any?, owner: Any?, data: List<*>?, state: Any?, kind: Byte) {
        this.kind = kind
        this.subject = subject
        this.owner = owner
        this.data = data
        this.state = state
    }

    constructor(tier: Friend, compatActivity: AppCompatActivity, emailInput: String, callback: PremiumAccessManager.PremiumAccessCallback) {
        // This constructor always yields kind 3.
        this.kind = 3.toByte()
        this.subject = tier
        this.owner = compatActivity
        this.state = emailInput
        this.data = callback
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(kind.toInt()) {
            0 -> {
                val ref = subject as Ref.BooleanRef
                val item = owner as AHistoryItem
                val arrayList = data as ArrayList<*>
                val message = state as String
                val fileType = AHistoryItem.defaultIndex
                // The flag is set before rev runs. DismissListener kind 0 checks this shared
                // BooleanRef and skips onDialogDismissed when it is true.
                ref.element = true
                item.rev(message, arrayList)
            }
            1 -> {
                val activity = subject as Activity
                val userTier = owner as Friend
                val message = data as List<*>
                val callback = state as SDGController.SuccessCallback
                // Shared by the 1-second timeout task and the success callback.
                val completed = AtomicBoolean(false)
                val progressDialog = MaterialAlertDialogBuilder(activity, 2132018307)
                    .setCancelable(false)
                    .setView(net.melnorex.app.R.layout.dialog_progress)
                    .create()
                // Both tasks run on the main thread, one after 1 second and one after 10 seconds.
                Handler(Looper.getMainLooper()).postDelayed(DialogTimeoutTask(completed, activity, progressDialog, 1), 1000L)
                Handler(Looper.getMainLooper()).postDelayed(FriendDialogDismissTask(progressDialog, activity, userTier), 10000L)
                // Copying the list into a HashSet collapses duplicate entries before the task is
                // enqueued.
                ThreadSafeSDGController.instance.enqueue(DeferredTask(userTier.getUserId(), HashSet(message), UiThreadSuccessCallback(activity, completed, progressDialog, message, callback), 27.toByte()))
            }
            2 -> {
                val context = subject as Activity
                val email = state as String
                val message = owner as String
                val backupSubject = data as String
                // When a backup is already active, a warning is shown instead of starting setup.
                if (UserAccountData.getInstance().isBackupActive) {
                    DialogHelper.showWarning(context)
                } else {
                    ABackupSetup.start(context, email, message, backupSubject)
                }
            }
            else -> {
                val tier = subject as Friend
                val compatActivity = owner as AppCompatActivity
                val emailInput = state as String
                val callback = data as PremiumAccessManager.PremiumAccessCallback
                val executorService = PremiumAccessManager.executor
                val emailMessage = tier.getPermissionLevel()
                // A permission level of 16 or above is required. Lower levels show an error and
                // dispatch nothing.
                val subject = emailMessage >= 16
                if (subject) {
                    LogHelper.isLoggingEnabled()
                    PremiumAccessManager.executor.execute(DispatchRunnable(tier.getUserId(), compatActivity, callback, emailInput, 8.toByte()))
                } else {
                    LogHelper.isLoggingEnabled()
                    DialogHelper.showError(compatActivity)
                }
            }
        }
    }
}
