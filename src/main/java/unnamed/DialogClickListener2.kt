/*
 * Carries out one of many screen-specific actions when a dialog button is pressed, chosen by the
 * type byte and acting on the target given to the constructor. Each branch casts target to the
 * class it expects, so type and target must be paired when the listener is built, or the click
 * throws ClassCastException. Neither the dialog nor which is read, so the same action runs
 * whichever button this listener is attached to. Types 4, 9, 10 and 15 have no branch and reach
 * the else case, which expects a ProfileHeaderView.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import net.melnorex.app.MainApplication
import net.melnorex.app.R
import net.melnorex.app.data.LocalData
import net.melnorex.app.data.NoBackupData
import net.melnorex.app.data.UserAccountData
import net.melnorex.app.data.UserRepository
import net.melnorex.app.data.model.AppAlert
import net.melnorex.app.sdg.ThreadSafeSDGController
import net.melnorex.app.ui.activities.AAdministrateFriends
import net.melnorex.app.ui.activities.ACreateGuestAccount
import net.melnorex.app.ui.activities.AFrameMediaGallery
import net.melnorex.app.ui.activities.AHistoryEventItem
import net.melnorex.app.ui.activities.AIntro
import net.melnorex.app.ui.activities.ARelogin
import net.melnorex.app.ui.activities.AResetPassword
import net.melnorex.app.ui.activities.AWelcome
import net.melnorex.app.ui.activities.ToolbarActivity
import net.melnorex.app.ui.activities.calendar.ASendEventTo
import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet
import net.melnorex.app.ui.fragments.AccountManagementFragment
import net.melnorex.app.ui.fragments.FeatureIntroDetailFragment
import net.melnorex.app.ui.views.ProfileHeaderView
import net.melnorex.app.utilities.AnalyticsEvents
import net.melnorex.app.utilities.CustomerIOLogger
import net.melnorex.app.utilities.DialogHelper
import net.melnorex.app.utilities.IntentHelper
import net.melnorex.app.utilities.MediaListDocumentTree
import net.melnorex.app.utilities.PairingHelper
import net.melnorex.app.utilities.media.LocalMediaHandler
import net.melnorex.protocol.PBBasic

class DialogClickListener2(private val type: Byte, private val target: Any) : DialogInterface.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            1.toByte() -> {
                val aCreateGuestAccount = target as ACreateGuestAccount

                // Guest sign-up stores ToS acceptance, the typed text as USERNAME, user type 0 and
                // the creation time, then calls identifyUser after the username has been written.
                UserAccountData.getInstance().putBoolean("KEY_USER_ACCEPTED_TOS", true)
                LocalData.getInstance().putString2("USERNAME", aCreateGuestAccount.text)
                CustomerIOLogger.identifyUser()
                UserAccountData.getInstance().putInt("KEY_USER_TYPE", 0)
                LocalData.getInstance().putLong2("KEY_ACCOUNT_CREATION_TIME", System.currentTimeMillis())
                val intent = Intent(MainApplication.appContext, AIntro::class.java)
                // NEW_TASK together with CLEAR_TASK clears the existing back stack, so AIntro is
                // left alone in its task and back cannot return to the guest-account screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                aCreateGuestAccount.startActivity(intent)
                aCreateGuestAccount.finishAfterTransition()
            }
            2.toByte() -> {
                val aFrameMediaGallery = target as AFrameMediaGallery
                // The analytics event is logged before the MANAGE_PHOTOS request is sent for the
                // gallery's peer. The info dialog is then shown straight away, without waiting for
                // any answer to the request.
                AnalyticsEvents.logPermissionRequested(
                    aFrameMediaGallery.peerId,
                    "MANAGE_PHOTOS"
                )
                ThreadSafeSDGController.instance.requestPermission(
                    aFrameMediaGallery.peerId,
                    PBBasic.PermissionType.MANAGE_PHOTOS
                )
                DialogHelper.showInfoDialog(aFrameMediaGallery, R.string.aframemediagallery_manage_all_media_files_permission, R.string.aframemediagallery_manage_all_media_files_permission_description)
            }
            3.toByte() -> {
                val aHistoryEventItem = target as AHistoryEventItem
                // Realm's executeTransaction runs BoundActionListener type 7 inside a write
                // transaction and returns only when it has finished, so finish() runs after the
                // write.
                aHistoryEventItem.realm.executeTransaction(BoundActionListener(7, aHistoryEventItem))
                aHistoryEventItem.finish()
            }
            5.toByte() -> {
                val aResetPassword = target as AResetPassword
                // Hands RESULT_OK with an empty Intent back to whichever activity started
                // AResetPassword for a result.
                aResetPassword.setResult(Activity.RESULT_OK, Intent())
                aResetPassword.finishAfterTransition()
            }
            6.toByte() -> {
                val aSendEventTo = target as ASendEventTo?
                aSendEventTo!!.finish()
            }
            7.toByte() -> {
                val aWelcome = target as AWelcome
                aWelcome.startActivity(Intent(aWelcome, ACreateGuestAccount::class.java))
            }
            8.toByte() -> {
                val accountManagmentFragment = target as AccountManagementFragment
                // activity!! throws if the fragment is detached when the button is pressed.
                val context = accountManagmentFragment.activity!!
                // The progress dialog is stored on the fragment. RepositoryTask type 0 is then
                // queued on the API thread, with an AccountPreferenceListener of type 2 bound to
                // the fragment, and this handler returns without waiting.
                accountManagmentFragment.progressDialog = DialogHelper.showProgressDialog(
                    context,
                    R.string.af_account_management_delete_account_progress_bar, null
                )
                val userRepository = UserRepository.instance
                val accountListener = AccountPreferenceListener(accountManagmentFragment, 2)
                UserRepository.runOnApiThread(
                    RepositoryTask(
                        userRepository,
                        accountListener,
                        0
                    )
                )
            }
            11.toByte() -> {
                val calendarDetailsTask = target as CalendarDetailsTask
                // Runs the task synchronously on the thread that delivers the click, which for
                // Android dialogs is the main thread.
                calendarDetailsTask.run()
            }
            12.toByte() -> {
                // Stops any active document-tree scan and then sets the shared flag, so the holder
                // of the BooleanRef sees element become true.
                val ref_cond = target as Ref.BooleanRef
                val mediaListDocumentTree: MediaListDocumentTree? =
                    LocalMediaHandler.getInstance().documentTree
                if (mediaListDocumentTree != null) {
                    mediaListDocumentTree.scanActive = (false)
                }
                ref_cond.element = (true)
            }
            13.toByte() -> {
                val alert = target as AppAlert
                // The alert is marked read before it is serialised, so the stored JSON carries
                // read = true. commit() writes synchronously on the click thread, unlike apply().
                alert.read = true
                val noBackupData = NoBackupData.getInstance()
                val json = Gson().toJson(alert)
                noBackupData.preferences.edit().putString("KEY_LAST_CONFIGURATION_ENDPOINT_ALERT", json).commit()
            }
            14.toByte() -> {
                val frag = target as FeatureIntroDetailFragment
                val context = frag.requireActivity()
                // Starts AAdministrateFriends from the host activity and then finishes that
                // activity, so back from the new screen does not return to it. requireActivity()
                // throws if the fragment is detached.
                val intent = Intent(context, AAdministrateFriends::class.java)
                context.startActivity(intent)
                frag.requireActivity().finish()
            }
            16.toByte() -> {
                val pairingHelper = target as PairingHelper
                // Retries with the helper's stored pairing code, passing null and false as the
                // other two arguments.
                pairingHelper.listener.onRetry(pairingHelper.pairingCode, null, false)
            }
            17.toByte() -> {
                val activity = target as AppCompatActivity
                // Passes frame_limit_reached to newInstance and shows the sheet on the activity's
                // support fragment manager under the tag ManagePremiumAccessBottomSheet.
                val dialog = ManagePremiumAccessBottomSheet.newInstance("frame_limit_reached");
                dialog.show(activity.supportFragmentManager, "ManagePremiumAccessBottomSheet")
            }
            else -> {
                // Default branch: target must be a ProfileHeaderView, and its name view is
                // refreshed from the stored display name.
                val aCreateGuestAccount = target as ProfileHeaderView
                aCreateGuestAccount.nameView.setText(UserAccountData.getInstance().getDisplayName())
            }

        }
    }
}
