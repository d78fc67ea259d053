/*
 * Routes clicks on the backup screen's buttons to one behavior, chosen by the action byte fixed at
 * construction. The behaviors are an info dialog, a backup request handed to the shared SDG
 * controller, the restore screen, the recovery key dialog, the setup screen, or a restore started
 * on the activity. Every branch reads the activity's backup and friend fields when the click
 * happens, not when the listener is built.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import io.realm.RealmObject;

import net.melnorex.app.R;
import net.melnorex.app.sdg.BackupRequestTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.ABackup;
import net.melnorex.app.ui.activities.ABackupRestore;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FriendHelper;

public final class BackupActionListener implements View.OnClickListener {
    /**
     * Values 0, 1, 2, 3 and 5 have their own branches in onClick; any other value, 4 included,
     * takes the default branch.
     */
    public final byte action;
    public final ABackup backup;

    /**
     * Handles clicks on the buttons of the backup screen.
     * @param activity Backup activity running this listener
     * @param action Action related to this listener
     */
    public BackupActionListener(ABackup activity, final byte action) {
        this.action = action;
        backup = activity;
    }

    @Override public final void onClick(final View view) {
        switch (action) {
            case 0:
                DialogHelper.showBackupInfoDialog(backup);
                break;
            case 1:
                // If the backup is missing or no longer a valid Realm object, the click does
                // nothing and shows no dialog; only the friend's online state chooses between
                // sending and the dialog.
                if (backup.backup != null && RealmObject.isValid(backup.backup)) {
                    if (backup.friend != null && FriendHelper.isOnline(backup.friend)) {
                        // The task carries the backup's peer id, its backup id and the constant 1,
                        // and is handed to the shared controller instance rather than run here.
                        ThreadSafeSDGController.instance.submit(
                                new BackupRequestTask(backup.backup.getPeerId(), backup.backup.getBackupId(), 1)
                        );
                    } else {
                        DialogHelper.showFriendNotAvailableDialog(backup);
                    }
                }
                break;
            case 2:
                // Unlike actions 1 and 3, this branch reads backup.backup with no null check, so
                // it expects a backup to be set whenever this button can be clicked.
                final String encryptionPassword = backup.backup.getRecoveryKey();
                final String backupId = backup.backup.getBackupId();
                // PEER_ID is put explicitly as a null String; the restore screen receives the
                // backup id and the recovery key as its encryption password.
                backup.startActivity(new Intent(backup, ABackupRestore.class)
                        .putExtra("PEER_ID", (String) null)
                        .putExtra("BACKUP_ID", backupId)
                        .putExtra("ENCRYPTION_PASSWORD", encryptionPassword));
                break; 
            case 3:
                if (backup.backup != null) {
                    String encryptionPass = backup.backup.getRecoveryKey();
                    // A backup without a recovery key gets an explanatory info dialog instead of
                    // the password dialog.
                    if (encryptionPass != null) {
                        DialogHelper.showEncryptionPasswordDialog(backup, backup.backup.getBackupId(),
                                backup.backup.getRecoveryKey());
                    } else {
                        DialogHelper.showInfoDialog(backup, R.string.backup_no_recovery_key_title, R.string.backup_no_recovery_key_message);
                    }
                }
                break;
            case 5:
                // The settings button: the backup's name and description, on its frame's setup
                // screen.
                ABackupSetup.launch(backup, backup.backup.getPeerId(), backup.backup.getName(), backup.backup.getDescription());
                break;
            // Any other action byte starts a restore of this backup.
            default:
                backup.startBackup();
                break;
        }
    }
}
