/*
 * Single dialog click listener shared by many screens. The type byte picks one of fifteen
 * branches, and the receiver and argument fields hold that branch's two captured values, cast to
 * the types the branch expects. Branches update the send-flow view model, remove friends or cloud
 * backups, clear history in a Realm transaction, save edited text or a username, request the
 * notification permission, gate an action behind premium, and record terms-of-service acceptance.
 * A mismatched type and object pair fails with ClassCastException when the dialog is clicked, not
 * when the handler is built.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import io.realm.RealmResults;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import net.melnorex.app.MenuDelegate;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.databinding.DialogEditUsernameBinding;
import net.melnorex.app.databinding.DialogPermissionRemoteBinding;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.AAdministrateFriend;
import net.melnorex.app.ui.activities.AAdministrateFriendsBase;
import net.melnorex.app.ui.activities.ABackup;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;
import net.melnorex.app.ui.sendflow.AAddRecipients;
import net.melnorex.app.ui.sendflow.AAdjustImages;
import net.melnorex.app.ui.sendflow.CaptionFragment;
import net.melnorex.app.ui.sendflow.SendFlowViewModel;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.PremiumAccessManager;
import net.melnorex.app.utilities.PremiumUICallbackFactory;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.ui.CustomEditTextPreference;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; every value outside 0 to 13 takes the terms-of-service
     * branch.
     */
    public final byte type;
    /**
     * First captured value, usually the screen or object that owns the action; its real type
     * depends on the branch.
     */
    public final Object receiver;
    public final Object argument;

    public DialogClickHandler(Object obj, Object obj2, byte b) {
        this.type = b;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        switch (this.type) {
            case 0:
                // Branches 0 and 1 differ only in which screen supplies the view model; both push
                // a SelectedMediaConsumer of type 1 wrapping the chosen media.
                AAddRecipients aAddRecipients = (AAddRecipients) this.receiver;
                LocalMedia localMedia = (LocalMedia) this.argument;
                SendFlowViewModel sendFlowViewModel = aAddRecipients.viewModel;
                sendFlowViewModel.updateState(new SelectedMediaConsumer(localMedia, (byte) 1));
                return;
            case 1:
                AAdjustImages aAdjustImages = (AAdjustImages) this.receiver;
                LocalMedia localMedia2 = (LocalMedia) this.argument;
                SendFlowViewModel sendFlowViewModel2 = aAdjustImages.viewModel;
                sendFlowViewModel2.updateState(new SelectedMediaConsumer(localMedia2, (byte) 1));
                return;
            case 2:
                AAdministrateFriend aAdministrateFriend = (AAdministrateFriend) this.receiver;
                Friend friend = (Friend) this.argument;
                // Premium cleanup runs on the premium executor and only for friends with premium.
                // The removal log and the type 3 task posted to the controller run for every
                // removed friend.
                if (friend.hasPremium()) {
                    String peerId = friend.getPeerId();
                    PremiumAccessManager.executor.execute(new BackgroundTaskRunnable(peerId, (byte) 1));
                }
                CustomerIOLogger.logFriendRemoved(friend.getPeerId());
                ThreadSafeSDGController threadSafeSDGController = ThreadSafeSDGController.instance;
                String peerId2 = friend.getPeerId();
                threadSafeSDGController.post(new BackgroundTaskRunnable(peerId2, (byte) 3));
                // Leaves the friend screen through the back dispatcher only after the removal
                // tasks have been handed off.
                aAdministrateFriend.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 3:
                AAdministrateFriendsBase aAdministrateFriendsBase = (AAdministrateFriendsBase) this.receiver;
                CloudBackup cloudBackup = (CloudBackup) this.argument;
                // Deletes by backup id; the outcome is delivered to TaggedCallback3 of type 0,
                // which receives the screen.
                OnlineBackupRepository.getInstance().deleteBackup(cloudBackup.getId(), new TaggedCallback3((byte) 0, aAdministrateFriendsBase));
                return;
            case 4:
                AHistory aHistory = (AHistory) this.receiver;
                RealmResults realmResults = (RealmResults) this.argument;
                // Realm commits everything done inside executeTransaction as one transaction, and
                // the history-cleared event is tracked only after that call returns.
                aHistory.realm.executeTransaction(new RealmTransactionTask(realmResults, (byte) 0));
                new AnalyticsEvents("HISTORY_CLEARED").track();
                return;
            case 5:
                CaptionFragment captionFragment = (CaptionFragment) this.receiver;
                String str = (String) this.argument;
                SendFlowViewModel sendFlowViewModel3 = captionFragment.viewModel;
                // Hands the caption text to the view model through a DispatchConsumer of type 7.
                sendFlowViewModel3.updateState(new DispatchConsumer((byte) 7, str));
                return;
            case 6:
                CustomEditTextPreference customEditTextPreference = (CustomEditTextPreference) this.receiver;
                String obj = ((TextInputEditText) this.argument).getText().toString();
                // Follows the Preference contract: the text is stored only when the change
                // listener accepts the new value, so a rejecting listener leaves the old value in
                // place.
                if (customEditTextPreference.callChangeListener(obj)) {
                    customEditTextPreference.setText(obj);
                    return;
                }
                return;
            case 7:
                // Branches 7 and 11 are identical; both reopen the backup dialog on the same
                // screen with the same listener.
                DialogHelper.showBackupDialog((ABackup) this.receiver, (BackupDialogClickListener) this.argument);
                return;
            case 8:
                FriendPermissionClickListener friendPermissionClickListener = (FriendPermissionClickListener) this.receiver;
                DialogPermissionRemoteBinding dialogPermissionRemoteBinding = (DialogPermissionRemoteBinding) this.argument;
                // Uses the alternative card when its c flag is true and the default card
                // otherwise. The chosen card's view id is passed as the which argument, so the
                // permission listener gets a card id instead of a dialog button index.
                MaterialCardView materialCardView = dialogPermissionRemoteBinding.alternativeCard;
                if (!materialCardView.c) {
                    materialCardView = dialogPermissionRemoteBinding.defaultCard;
                }
                friendPermissionClickListener.onClick(dialogInterface, materialCardView.getId());
                return;
            case 9:
                DialogEditUsernameBinding dialogEditUsernameBinding = (DialogEditUsernameBinding) this.receiver;
                DialogClickListener2 dialogClickListener2 = (DialogClickListener2) this.argument;
                String obj2 = dialogEditUsernameBinding.usernameInput.getText().toString();
                // The name is stored, the profile updated, a type 29 task posted and the wrapped
                // listener called only when StringsKt.s returns false; the dialog is dismissed
                // either way.
                if (!StringsKt.s(obj2)) {
                    LocalData.Companion.getInstance().putString("USERNAME", obj2);
                    CustomerIOLogger.updateProfile();
                    ThreadSafeSDGController threadSafeSDGController2 = ThreadSafeSDGController.instance;
                    threadSafeSDGController2.post(new TaskRunnable((byte) 29));
                    dialogClickListener2.onClick(dialogInterface, i2);
                }
                dialogInterface.dismiss();
                return;
            case 10:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.receiver;
                Activity activity = (Activity) this.argument;
                // The shared flag is set before the runtime notification permission request;
                // request code 1 is the code the activity's permission result callback will
                // receive.
                atomicBoolean.set(true);
                activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
                return;
            case 11:
                DialogHelper.showBackupDialog((ABackup) this.receiver, (BackupDialogClickListener) this.argument);
                return;
            case 12:
                MenuDelegate menuDelegate = (MenuDelegate) this.receiver;
                Editable text = ((AppCompatEditText) this.argument).getText();
                // A null Editable becomes an empty string, so the input listener never receives
                // null.
                String str2 = "";
                if (text != null) {
                    str2 = text.toString();
                }
                menuDelegate.inputListener.onInput(str2);
                return;
            case 13:
                String str3 = (String) this.receiver;
                ToolbarActivity toolbarActivity = (ToolbarActivity) this.argument;
                // A null or empty feature name skips the premium check, and the dialog is
                // dismissed in both cases. With a name, requirePremium gets a callback anchored to
                // the content view that runs ActionRunnable of type 21 on the activity.
                if (str3 != null && !str3.isEmpty()) {
                    PremiumAccessManager.requirePremium(toolbarActivity, str3, "frame_request",
                            PremiumUICallbackFactory.createCallbackWithAction(toolbarActivity, toolbarActivity.findViewById(android.R.id.content),
                            new ActionRunnable((byte) 21, toolbarActivity)));
                }
                dialogInterface.dismiss();
                return;
            default:
                UserIdpFlowActivity userIdpFlowActivity = (UserIdpFlowActivity) this.receiver;
                Function0 function0 = (Function0) this.argument;
                // Acceptance is persisted first, then mirrored in the activity field, and only
                // then does the continuation run, so it sees the accepted state.
                UserAccountData.getInstance().putBoolean("KEY_USER_ACCEPTED_TOS", true);
                userIdpFlowActivity.tosAccepted = true;
                function0.invoke();
                return;
        }
    }
}
