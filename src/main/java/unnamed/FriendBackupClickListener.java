/*
 * Click handler for the friend administration screen, where mode picks the button: mode 0 starts a
 * backup, mode 1 a restore, mode 2 runs the online backup flow and any other mode opens a help
 * article. The online flow first requires an active subscription, then a frame version of at least
 * 10. It then branches on whether a cloud backup exists and on its status, ending in a dialog, the
 * setup screen, the backup screen or a queued device task.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.CloudBackupHelper;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.AAdministrateFriend;
import net.melnorex.app.ui.activities.ABackup;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FriendHelper;
import net.melnorex.app.utilities.IntentHelper;

public final class FriendBackupClickListener implements View.OnClickListener {

    public final byte mode;

    public final AAdministrateFriend activity;

    public FriendBackupClickListener(AAdministrateFriend activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {

            case 0:
                activity.startBackup(activity.friend);
                break;

            case 1:
                activity.startRestore(activity.friend);
                break;

            case 2:
                Friend backupFriend = activity.friend;

                SubscriptionRepository.getInstance();
                // Without a subscription the paywall opens and no other backup logic runs.
                if (!SubscriptionRepository.hasActiveSubscription()) {
                    CustomerIOLogger.logPaywallOpened(CustomerIOLogger.Value.PaywallReason.ONLINE_BACKUP);
                    IntentHelper.openPaywall(activity, SubscriptionFeature.BACKUP);
                    break;
                }

                CloudBackupHelper.BackupStatus status = CloudBackupHelper.getBackupStatus(backupFriend);
                CloudBackup backup = backupFriend.getCloudBackup();

                // Example: a frame reporting version 9 only sees the update-required dialog,
                // whatever its backup state.
                if (backupFriend.getFrameVersion() < 10) DialogHelper.showFrameUpdateRequiredDialog(activity);
                else if (backup == null || status == CloudBackupHelper.BackupStatus.INITIATE_BACKUP) {
                    // Frames that cannot do cloud backup get the not-supported dialog. For the
                    // others, a backup already on the frame, a required login and plain setup are
                    // checked in that order.
                    if (FriendHelper.supportsCloudBackup(backupFriend))
                        if (status == CloudBackupHelper.BackupStatus.BACKUP_EXISTS_ON_FRAME) {
                            DialogHelper.showInfoDialog(activity, 2131952030, 2131951733);

                            ThreadSafeSDGController sdgController = ThreadSafeSDGController.instance;
                            String peerID = backupFriend.getPeerId();
                            // Besides informing the user, the code queues a mode 7 task for this
                            // friend's peer id on the shared device controller.
                            sdgController.enqueue(new FriendActionTask(peerID, (byte) 7));
                        } else if (UserAccountData.getInstance().isLoginRequired())
                            DialogHelper.showLoginRequiredDialog(activity);
                        else
                            ABackupSetup.start(activity, backupFriend.getPeerId(), backupFriend.getName(), backupFriend.getDeviceModel());
                    else DialogHelper.showBackupNotSupportedDialog(activity);
                } else {
                    // The status is matched by its position in the enum
                    switch (status.ordinal()) {

                        // A backup record exists on this path. Ordinals 0 and 1 still route to
                        // setup, after the same login check as in the first-time branch.
                        case 0:
                        case 1:
                            if (UserAccountData.getInstance().isLoginRequired())
                                DialogHelper.showLoginRequiredDialog(activity);
                            else
                                ABackupSetup.start(activity, backupFriend.getPeerId(), backupFriend.getName(), backupFriend.getDeviceModel());
                            break;

                        // Shows the same info dialog and queues the same mode 7 task as the
                        // first-time branch.
                        case 14:
                            DialogHelper.showInfoDialog(activity, 2131952030, 2131951733);

                            ThreadSafeSDGController sdgController = ThreadSafeSDGController.instance;
                            String peerID = backupFriend.getPeerId();
                            sdgController.enqueue(new FriendActionTask(peerID, (byte) 7));
                            break;

                        case 15:
                            // A mode 3 listener holding this backup handles the confirm dialog's
                            // choice.
                            BackupRestoreListener choiceListener = new BackupRestoreListener(activity, backup, (byte) 3);

                            DialogHelper.showConfirmDialog(activity,
                                    activity.getString(2131951722),
                                    activity.getString(2131952011),
                                    2131951721,
                                    choiceListener);
                            break;

                        default:
                            // Every other status opens the existing backup by its id. The backup
                            // is non-null here because the null case took the first branch.
                            ABackup.start(activity, backup.getBackupId());
                            break;
                    }
                } break;

            default:
                // The help article is looked up by the fixed key "frame_details".
                activity.openHelpArticle("frame_details");
                break;

        }
    }

}
