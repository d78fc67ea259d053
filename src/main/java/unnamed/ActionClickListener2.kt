/*
 * Runs one of many unrelated click actions, chosen by the byte mode fixed at construction and
 * applied to a target object that is cast to the type the chosen branch expects. A single onClick
 * dispatches on the mode, so the one class can serve calendar setup, event sending, guest account
 * and password reset forms, backup restore steps, premium screens, popup menus, media controls and
 * dialogs. The backup restore branches share state through the hosting activity's intent: the
 * password branch writes an ENCRYPTION_PASSWORD extra and the select-backup branch reads it to
 * decide whether the password step can be skipped. Several branches also build multi-activity back
 * stacks with TaskStackBuilder, log analytics events, or hand work to repository or background
 * runners. A mode whose branch expects a different target type than the one supplied fails at the
 * cast with a ClassCastException.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteChooserDialog
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import net.melnorex.app.MenuDelegate
import net.melnorex.app.R
import net.melnorex.app.data.CalendarRepository
import net.melnorex.app.data.CalendarSetupCounters
import net.melnorex.app.data.DataRepository
import net.melnorex.app.data.FriendRepository
import net.melnorex.app.data.UserRepository
import net.melnorex.app.data.helper.RealmHelper
import net.melnorex.app.data.model.Delivery
import net.melnorex.app.databinding.FragmentSendflowAdjustHelpImagesPreviewBinding
import net.melnorex.app.sdg.ThreadSafeSDGController
import net.melnorex.app.ui.activities.AAdministrateFriend
import net.melnorex.app.ui.activities.AAdministrateFriends
import net.melnorex.app.ui.activities.ACreateGuestAccount
import net.melnorex.app.ui.activities.EmailInputCallback
import net.melnorex.app.ui.activities.AGalleryPicker
import net.melnorex.app.ui.activities.AHistoryEventItem
import net.melnorex.app.ui.activities.AResetPassword
import net.melnorex.app.ui.activities.AYouTubeVideo
import net.melnorex.app.ui.activities.calendar.ACalendarMenu
import net.melnorex.app.ui.activities.calendar.ACalendarOverview
import net.melnorex.app.ui.activities.calendar.APreviewEvent
import net.melnorex.app.ui.activities.calendar.ASendEventTo
import net.melnorex.app.ui.activities.calendar.CalendarSetupBottomSheet
import net.melnorex.app.ui.activities.calendar.PleaseWaitFragment
import net.melnorex.app.ui.activities.calendar.SetupCompleteFragment
import net.melnorex.app.ui.activities.calendar.WaitingForAcceptFragment
import net.melnorex.app.ui.activities.premium.AManagePremiumFrames
import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet
import net.melnorex.app.ui.fragments.BackupRestoreFinishFragment
import net.melnorex.app.ui.fragments.BackupRestorePairingFragment
import net.melnorex.app.ui.fragments.BackupRestorePasswordFragment
import net.melnorex.app.ui.fragments.BackupRestoreSelectBackupFragment
import net.melnorex.app.ui.fragments.BackupRestoreWaitFragment
import net.melnorex.app.ui.fragments.FragmentHelper
import net.melnorex.app.ui.fragments.FullImageDialogFragment
import net.melnorex.app.ui.views.ListFoldersButton
import net.melnorex.app.ui.views.MediaDisplayView
import net.melnorex.app.utilities.AnalyticsEvents
import net.melnorex.app.utilities.DialogHelper
import net.melnorex.app.utilities.EditTextHelper
import net.melnorex.app.utilities.FriendHelper
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.PremiumAccessManager
import net.melnorex.app.utilities.RecipientsAdapter
import net.melnorex.app.utilities.UserInputValidationHelper
import net.melnorex.app.utilities.sending.SendMediaService
import net.melnorex.app.utilities.ui.TextFieldStyler

/**
 * Click listener shared by several screens: [mode] selects the action and [target] is the
 * object the action works on.
 */
class ActionClickListener2(
    @JvmField val mode: Byte,
    @JvmField val target: Any
) : View.OnClickListener {
    /**
     * Every branch casts target to one fixed type, so the mode and target pair must be chosen
     * together when the listener is created.
     */
    override fun onClick(view: View) {
        when (mode.toInt()) {
            0 -> {
                // Calendar management button: the friend is looked up by the activity's peer id,
                // and nothing happens when no friend matches.
                val owner = target as ACalendarOverview
                val friendId = owner.peerId
                val friend = FriendRepository.getFriendByPeerId(owner.realm, friendId)
                if (friend != null) {
                    val priority = CalendarRepository.getInstance().getPriority(friend.peerId)
                    // A priority of zero only posts a background task (code 9) for this peer; no
                    // sheet or premium prompt is shown.
                    if (priority == 0) {
                        ThreadSafeSDGController.instance.post(BackgroundTaskRunnable(friend.peerId, 9))
                    } else {
                        val calendarRepository = CalendarRepository.getInstance()
                        val peerId = friend.peerId
                        // The status entry is read as a nullable Int, so a missing peer counts as
                        // 0 and falls through to the premium checks below.
                        val num = calendarRepository.statuses[peerId] as Int?
                        if ((num ?: 0) > 0) {
                            // Any positive status opens the setup sheet for this peer directly,
                            // ahead of the premium check.
                            CalendarSetupBottomSheet.showForPeer(owner, friendId, "calendar_management", null)
                        } else if (friend.hasPremiumAccess()) {
                            // Friends with premium access get the setup sheet with the skip flag
                            // set to true.
                            CalendarSetupBottomSheet.showWithSkipFlag(owner, friendId, "calendar_management", true)
                        } else {
                            val uid = friend.peerId
                            val friendName = friend.getName()
                            val hasPremiumAccess = friend.hasPremiumAccess()
                            // Without premium access, runIfPremium receives two runnables for the
                            // same owner and uid, which differ only in mode 0 and mode 1.
                            val calendarListener = CalendarSetupRunnable(owner, uid, 0)
                            val settingsListener = CalendarSetupRunnable(owner, uid, 1)
                            PremiumAccessManager.runIfPremium(owner, owner.binding.root, uid, friendName, hasPremiumAccess, "add_new_calendar", calendarListener, settingsListener)
                        }
                    }
                }
            }
            1 -> {
                // Guest account form: the keyboard is hidden and focus moved to the root layout
                // before the name is read.
                val owner = target as ACreateGuestAccount
                EditTextHelper.hideKeyboard(owner)
                owner.binding.rootLayout.requestFocus()
                // The trimmed name is stored on the activity, so the confirm dialog listener
                // created below can read the same value.
                owner.text = owner.binding.nameInput.text.toString().trim()
                // The old error is cleared first, so a message left from an earlier failed attempt
                // does not stay after a valid entry.
                TextFieldStyler.resetError(owner.binding.nameInputLayout)
                if (UserInputValidationHelper.validateNameLength(owner.binding.nameInputLayout, owner.text)) {
                    // The confirm dialog appears only when the name passes the length check;
                    // otherwise the validator is left to mark the input layout.
                    DialogHelper.showConfirmDialog(owner, null, DialogClickListener2(1, owner))
                }
            }
            2 -> {
                // Forwards a history item: the delivery's model id is passed as an extra to the
                // send-to screen.
                val owner = target as AHistoryEventItem
                val delivery = owner.delivery
                val intent = Intent(owner, ASendEventTo::class.java)
                intent.putExtra("extra_forward_delivery_id", delivery.deliveryId.modelId)
                owner.startActivity(intent)
            }
            3 -> {
                val owner = target as AManagePremiumFrames
                // Opens the premium access sheet with "manage_overflow_menu" as its source string.
                val sheet = ManagePremiumAccessBottomSheet.newInstance("manage_overflow_menu")
                sheet.show(owner.supportFragmentManager, "ManagePremiumAccessBottomSheet")
            }
            4 -> {
                val owner = target as APreviewEvent
                // Sending an event needs at least one selected frame; with a null or empty
                // selection the click does nothing.
                val size = owner.selectedFrames?.size ?: 0
                if (size > 0) {
                    try {
                        // Missing title, location or description extras become empty strings, so
                        // the trimmed lengths logged below are 0 for them.
                        val eventName = owner.intent.getStringExtra("extra_title") ?: ""
                        val eventLocation = owner.intent.getStringExtra("extra_location") ?: ""
                        val eventDescription = owner.intent.getStringExtra("extra_desc") ?: ""

                        val geoLocation = owner.photo?.location

                        val draftStart = owner.draftStartMs
                        // A draft start of -1 means no start was chosen and the current time is
                        // used; for example -1 gives now, while 1700000 stays 1700000.
                        val startTime = if (draftStart == -1L) System.currentTimeMillis() else draftStart

                        // Forwarded content and content created in the app are written with
                        // different media source values.
                        val source = if (owner.isForward) Delivery.MediaSource.SOURCE_FORWARDED else Delivery.MediaSource.SOURCE_INTERNAL

                        val realm = owner.realm
                        val frames = owner.selectedFrames
                        val endTime = owner.draftEndMs
                        val allDay = owner.draftAllDay

                        val photoOffsetX = owner.photoOffsetX
                        val photoOffsetY = owner.photoOffsetY

                        // The random id becomes both the stored delivery's id and the DeliveryId
                        // handed to analytics and the send service.
                        val id = DataRepository.generateRandomId()
                        val transaction = DeliveryCalendarEventTransaction(
                            id, source, frames as List<String>, eventName, startTime, endTime, allDay, eventLocation, eventDescription,
                            geoLocation, realm, photoOffsetX, photoOffsetY)
                        // Realm's executeTransaction commits the writes when the transaction
                        // returns normally, so if a later step throws, the delivery stays stored
                        // even though the catch shows a failure toast.
                        realm.executeTransaction(transaction)

                        val deliveryId = Delivery.DeliveryId(id)

                        // The delivery counts as a single photo album only when the activity holds
                        // a photo.
                        val isSinglePhotoAlbum = owner.photo != null
                        val frameCount = owner.selectedFrames.size

                        // Analytics: DELIVERY_BUNDLE_CREATED
                        val deliveryIdNative = deliveryId.modelId
                        val analyticsEvents = AnalyticsEvents("DELIVERY_BUNDLE_CREATED")
                        val bundle = analyticsEvents.bundle
                        bundle.putLong("DELIVERY_ID", deliveryIdNative)
                        bundle.putLong("delivery_bundle_id", deliveryIdNative)
                        // The recipient count is the number of selected frames; with three frames,
                        // both NUMBER_OF_RECIPIENTS and the frame count passed to
                        // logDeliveryCreated are 3.
                        bundle.putInt("NUMBER_OF_RECIPIENTS", frameCount)
                        bundle.putInt("number_of_send_events", 1)
                        analyticsEvents.track()

                        AnalyticsEvents.logDeliveryCreated(
                            deliveryId.modelId,
                            isSinglePhotoAlbum,
                            frameCount,
                            owner.draftAllDay,
                            eventName.trim().length,
                            eventLocation.trim().length,
                            eventDescription.trim().length)

                        // The send service starts only after the transaction and analytics calls,
                        // so it is handed an id that is already stored.
                        SendMediaService.start(owner, deliveryId)

                        // The saved draft is cleared only after the send has started, so a failure
                        // above leaves the draft in place.
                        APreviewEvent.clearSessionDraft()

                        owner.setResult(1)

                        // The activity returns to the calendar menu and asks it, through the
                        // extra, to show the event-sent snackbar, then finishes itself.
                        val intent = Intent(owner, ACalendarMenu::class.java)
                        intent.addFlags(67108864)
                        intent.putExtra("extra_show_event_sent_snackbar", true)
                        owner.startActivity(intent)
                        owner.finish()
                    } catch (e: Exception) {
                        // Any exception from the steps above is recorded and reported with a
                        // toast; steps that ran before the failure are not rolled back.
                        LogHelper.recordException(e)
                        Toast.makeText(owner, owner.getString(R.string.calendar_failed_to_save_event), 0).show()
                    }
                }
            }
            5 -> {
                val owner = target as AResetPassword
                // Password reset: the email is trimmed and stale field errors are cleared before
                // validation, as in the guest account form.
                val email = owner.binding.emailInput.text.toString().trim()
                TextFieldStyler.resetError(owner.binding.emailInputLayout)
                if (UserInputValidationHelper.validateEmailField(owner.binding.emailInputLayout, email)) {
                    // The progress dialog is kept on the activity, so code outside this listener
                    // can reach it while the request runs.
                    owner.dialog = DialogHelper.showProgressDialog(owner, R.string.resetting_password, null)
                    UserRepository.instance
                    val callback = EmailInputCallback(owner, email)
                    // The reset request runs through the repository's background runner as task
                    // code 9, and the callback carries the activity and the email.
                    UserRepository.runInBackground(RepositoryTask(email, callback, 9))
                }
            }
            6 -> {
                val owner = target as AYouTubeVideo
                owner.finish()
            }
            7 -> {
                // Restore finished: the activity back stack is rebuilt from the gallery picker,
                // through the friends list, to the friend named by the PEER_ID extra.
                val owner = target as BackupRestoreFinishFragment
                val friendId = owner.requireActivity().intent.getStringExtra("PEER_ID")
                val builder = TaskStackBuilder.create(owner.requireActivity())
                builder.addNextIntentWithParentStack(Intent(owner.requireContext(), AGalleryPicker::class.java).addFlags(270565376))
                builder.addNextIntentWithParentStack(Intent(owner.requireContext(), AAdministrateFriends::class.java))
                // The last intent is added without its parent stack, so it goes on top of the two
                // screens added above it.
                builder.addNextIntent(AAdministrateFriend.createIntent(owner.requireContext(), friendId))
                builder.startActivities()
            }
            8 -> {
                // The isAdded check skips the click when the fragment has been detached, because
                // requireActivity would throw in that state.
                val owner = target as BackupRestorePasswordFragment
                if (owner.isAdded) {
                    val backupId = owner.requireActivity().intent.getStringExtra("BACKUP_ID")
                    val analyticsEvents = AnalyticsEvents("RECOVERY_KEY_ENTERED")
                    analyticsEvents.bundle.putString("BACKUP_ID", backupId)
                    analyticsEvents.track()
                    // The password is written into the activity's intent so that later restore
                    // fragments, and the select-backup branch below, can read it.
                    val intent = owner.requireActivity().intent
                    val encryptionPassword = owner.binding.passwordInput.text!!.toString()
                    intent.putExtra("ENCRYPTION_PASSWORD", encryptionPassword)
                    // Without a PEER_ID the flow moves to pairing; with a peer already known it
                    // goes straight to the wait step.
                    if (intent.getStringExtra("PEER_ID") == null) {
                        FragmentHelper.showFragment(owner.parentFragmentManager, BackupRestorePairingFragment::class.java)
                    } else {
                        FragmentHelper.showFragment(owner.parentFragmentManager, BackupRestoreWaitFragment::class.java)
                    }
                }
            }
            9 -> {
                val owner = target as BackupRestoreSelectBackupFragment
                if (owner.isAdded) {
                    // A password already stored on the activity intent skips the password step and
                    // goes to the wait step.
                    if (owner.requireActivity().intent.getStringExtra("ENCRYPTION_PASSWORD") != null) {
                        FragmentHelper.showFragment(owner.parentFragmentManager, BackupRestoreWaitFragment::class.java)
                    } else {
                        FragmentHelper.showFragment(owner.parentFragmentManager, BackupRestorePasswordFragment::class.java)
                    }
                }
            }
            13 -> {
                val dialogFragment = target as FullImageDialogFragment
                dialogFragment.dismiss()
            }
            14 -> {
                val popupMenu = target as PopupMenu
                popupMenu.show()
            }
            16 -> {
                val listFoldersButton = target as ListFoldersButton
                // The folder popup is shown and the button marked selected; jumping the drawables
                // keeps the pressed-state change from animating.
                listFoldersButton.popupMenu.show()
                listFoldersButton.isSelected = true
                view.jumpDrawablesToCurrentState()
            }
            17 -> {
                val activity = target as FragmentActivity
                activity.startActivity(Intent(activity, AManagePremiumFrames::class.java))
            }
            18 -> {
                val mediaDisplayView = target as MediaDisplayView
                // The pending hide task is dropped before the controls are toggled, so a hide that
                // was already scheduled does not undo this toggle.
                mediaDisplayView.pendingHideTask = null
                mediaDisplayView.tempControlsVisible = !mediaDisplayView.tempControlsVisible
                mediaDisplayView.updateControls()
            }
            22 -> {
                val fragment = target as PleaseWaitFragment
                // Time spent waiting, cut to an Int; a fragment started 1500 ms earlier logs
                // duration_ms 1500.
                val durationMs = (System.currentTimeMillis() - fragment.startTimeMillis).toInt()
                val event = AnalyticsEvents("calendar_setupflow_wait_cancelled")
                event.bundle.putInt("duration_ms", durationMs)
                // The event is logged before dismiss, so the duration is measured from the
                // fragment's own start time.
                event.track()

                fragment.dismiss()
            }
            23 -> {
                val recipientsAdapter = target as RecipientsAdapter
                DialogHelper.showRecipientsInfo(recipientsAdapter.context)
            }
            24 -> {
                val fragment = target as SetupCompleteFragment
                // Each click increments all four setup counters, and a flag is true when the
                // counter's result is above 1.
                val wasHelpShown = CalendarSetupCounters.getInstance().incrementCounter("HELP_PRESSED_TAG") > 1
                val wasTryAgainPressed = CalendarSetupCounters.getInstance().incrementCounter("TRY_AGAINPRESSED_TAG") > 1
                val wasSelectAnotherPressed = CalendarSetupCounters.getInstance().incrementCounter("SELECT_ANOTHER_PRESSED_TAG") > 1

                // Times failed is the counter's result minus one; a result of 3 logs 2.
                val timesFailed = CalendarSetupCounters.getInstance().incrementCounter("TIMES_FAILED_TAG") - 1

                // A Realm is opened only for the friend name lookup and closed again before
                // logging; an unknown peer logs an empty name.
                val setupRealm = RealmHelper.getInstance().openRealm()
                val lookedUpFriend = FriendRepository.getFriendByPeerId(setupRealm, fragment.viewModel.peerId)
                val friendDisplayName = if (lookedUpFriend != null) {
                    lookedUpFriend.getName()
                } else {
                    ""
                }
                RealmHelper.getInstance().closeRealm(setupRealm)

                // The first argument is true here and false in the waiting-for-accept branch,
                // which otherwise logs and navigates the same way.
                AnalyticsEvents.logCalendarSetupPermissionCompleted(
                    true,
                    wasHelpShown,
                    wasTryAgainPressed,
                    wasSelectAnotherPressed,
                    timesFailed,
                    fragment.viewModel.peerId,
                    friendDisplayName)

                val context = fragment.requireContext()
                // The back stack is gallery picker, friends list, the friend, and that friend's
                // calendar overview on top, so Back returns step by step.
                val builder = TaskStackBuilder.create(context)
                builder.addNextIntent(Intent(context, AGalleryPicker::class.java))
                builder.addNextIntent(Intent(context, AAdministrateFriends::class.java))
                builder.addNextIntent(AAdministrateFriend.createIntent(context, fragment.viewModel.peerId))

                val friendId = fragment.viewModel.peerId
                builder.addNextIntent(Intent(context, ACalendarOverview::class.java).putExtra("EXTRA_PEER_ID", friendId))
                // The fragment is dismissed before the new activities start.
                fragment.dismiss()
                builder.startActivities()
            }
            28 -> {
                val fragment = target as WaitingForAcceptFragment
                // The same counter and flag logic as the setup-complete branch, applied when
                // leaving the wait for the peer's acceptance.
                val wasHelpShown = CalendarSetupCounters.getInstance().incrementCounter("HELP_PRESSED_TAG") > 1
                val wasTryAgainPressed = CalendarSetupCounters.getInstance().incrementCounter("TRY_AGAINPRESSED_TAG") > 1
                val wasSelectAnotherPressed = CalendarSetupCounters.getInstance().incrementCounter("SELECT_ANOTHER_PRESSED_TAG") > 1

                val timesFailed = CalendarSetupCounters.getInstance().incrementCounter("TIMES_FAILED_TAG") - 1

                val setupRealm = RealmHelper.getInstance().openRealm()
                val lookedUpFriend = FriendRepository.getFriendByPeerId(setupRealm, fragment.viewModel.peerId)
                val friendDisplayName = if (lookedUpFriend != null) {
                    lookedUpFriend.getName()
                } else {
                    ""
                }
                RealmHelper.getInstance().closeRealm(setupRealm)

                // The false first argument sets this event apart from the setup-complete event.
                AnalyticsEvents.logCalendarSetupPermissionCompleted(
                    false,
                    wasHelpShown,
                    wasTryAgainPressed,
                    wasSelectAnotherPressed,
                    timesFailed,
                    fragment.viewModel.peerId,
                    friendDisplayName)

                val context = fragment.requireContext()
                // The same four-screen back stack is built as in the setup-complete branch, with
                // the calendar overview on top.
                val builder = TaskStackBuilder.create(context)
                builder.addNextIntent(Intent(context, AGalleryPicker::class.java))
                builder.addNextIntent(Intent(context, AAdministrateFriends::class.java))
                builder.addNextIntent(AAdministrateFriend.createIntent(context, fragment.viewModel.peerId))

                val friendId = fragment.viewModel.peerId
                builder.addNextIntent(Intent(context, ACalendarOverview::class.java).putExtra("EXTRA_PEER_ID", friendId))
                fragment.dismiss()
                builder.startActivities()
            }
            else -> {
                // Every mode not matched above, including 10 to 12, 15, 19 to 21, 25 to 27 and
                // anything above 28, treats the target as a WebDialog and cancels it.
                val dialog = target as WebDialog
                dialog.cancel()
            }
        }
    }
}
