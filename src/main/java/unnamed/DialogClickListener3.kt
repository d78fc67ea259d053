/*
 * A dialog click listener that stores a kind byte and four untyped slots. Each constructor sets
 * the kind and fills the slots, and onClick switches on the kind and casts the slots back to the
 * types that constructor stored. Kind 2 reads an activity and three strings and acts on them.
 */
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

class DialogClickListener3 : DialogInterface.OnClickListener {

    /**
     * Chooses the branch in onClick. The first constructor fixes it to 2, the third to 3, and the
     * second takes it from the caller.
     */
    val kind: Byte
    val subject: Any?
    val state: Any?
    val owner: Any?
    val data: Any?

    constructor(context: Activity, email: String, message: String, subject: String) {
        this.kind = 2.toByte()
        this.subject = context
        // The email goes to state, the message to owner and the subject to data. The kind 2 branch
        // of onClick reads them back in this same mapping, so both sides must change together.
        this.state = email
        this.owner = message
        this.data = subject
    }

    constructor(subject: Any?, owner: Any?, data: List<*>?, state: Any?, kind: Byte) {
        this.kind = kind
        this.subject = subject
        this.owner = owner
        this.data = data
        this.state = state
    }

    constructor(tier: Friend, compatActivity: AppCompatActivity, emailInput: String, callback: PremiumAccessManager.PremiumAccessCallback) {
        this.kind = 3.toByte()
        this.subject = tier
        this.owner = compatActivity
        this.state = emailInput
        this.data = callback
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only kind 2 has a caller (SubscriptionCallbackHandler); the other kinds do nothing.
        when(kind.toInt()) {
            2 -> {
                // A slot holding the wrong type throws ClassCastException here, not at
                // construction.
                val context = subject as Activity
                val email = state as String
                val message = owner as String
                val backupSubject = data as String
                // When the backup limit is reached, a warning is shown instead of starting setup.
                if (UserAccountData.getInstance().isBackupLimitReached()) {
                    DialogHelper.showWarning(context)
                } else {
                    ABackupSetup.launch(context, email, message, backupSubject)
                }
            }
        }
    }
}
