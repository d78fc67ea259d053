package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.sdg.BackupRequestTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.DialogHelper;

/**
 * The buttons of the backup screen. Mode 0 explains backups, 1 asks the frame to back up now,
 * 2 shows the backup's details, 3 its recovery key, and any other mode restores it onto a frame.
 */
public final class BackupClickListener implements View.OnClickListener {
    public final ABackup activity;
    public final int mode;

    public BackupClickListener(ABackup activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                DialogHelper.showBackupInfoDialog(activity);
                break;
            case 1:
                // The button is enabled only with a friend, so the friend is set here.
                ThreadSafeSDGController.instance.runOnSdgThread(new BackupRequestTask(activity.friend.getPeerId(), activity.backup.getBackupId(), 1));
                break;
            case 2:
                DialogHelper.showBackupDetailsDialog(activity, activity.backup.getBackupId(), activity.backup.getName());
                break;
            case 3:
                DialogHelper.showRecoveryKeyDialog(activity, activity.backup.getBackupId(), activity.backup.getRecoveryKey());
                break;
            default:
                Intent intent = new Intent(activity, ABackupRestore.class);
                intent.putExtra("BACKUP_ID", activity.backup.getBackupId());
                activity.startActivity(intent);
                break;
        }
    }
}
