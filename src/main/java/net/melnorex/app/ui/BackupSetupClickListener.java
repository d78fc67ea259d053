/*
 * Drives a two-step backup setup flow from dialog buttons, with the step picked by the kind field.
 * Kind 0 either sends the user straight to the backup prompt or, when a backup exists that is not
 * in setup, first shows a confirm dialog wired to a new kind-1 listener that carries the same
 * data. Kind 1, like any other value, fetches that backup from OnlineBackupRepository, and
 * NavigationAfterResponseCallback opens the same backup prompt when the response arrives.
 */
package net.melnorex.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.melnorex.app.api.model.OnlineBackup;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupSetupClickListener implements DialogInterface.OnClickListener {
    public final OnlineBackup backup;
    public final Activity activity;
    public final String targetId;
    public final String targetName;
    public final String targetPhone;
    public final String targetEmail;
    /**
     * 0 selects the first step; any other value runs the fetch-then-navigate step, which needs a
     * non-null backup.
     */
    public final int kind;

    public BackupSetupClickListener(OnlineBackup onlineBackup, Activity activity, String targetId, String targetName, String targetPhone, String targetEmail, int i) {
        kind = i;
        backup = onlineBackup;
        this.activity = activity;
        this.targetId = targetId;
        this.targetName = targetName;
        this.targetPhone = targetPhone;
        this.targetEmail = targetEmail;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                final OnlineBackup backup = this.backup;
                final Activity activity = this.activity;
                final String targetId = this.targetId;
                final String targetName = this.targetName;
                final String targetPhone = this.targetPhone;
                final String targetEmail = this.targetEmail;

                // A null backup, or one still in setup, skips confirmation; only an existing
                // backup that is not in setup asks first.
                if (backup != null && !backup.inSetup) {
                    DialogHelper.showConfirmDialog(activity, new BackupSetupClickListener(backup, activity, targetId, targetName, targetPhone, targetEmail, 1));
                } else {
                    NavigationHelper.handleBackupPrompt(activity, targetId, targetName, targetPhone, targetEmail);
                }
                return;
            }
            default:
                OnlineBackupRepository repository = OnlineBackupRepository.getInstance();

                // The kind-1 listener is only created on the non-null path above, so backup is set
                // when this fetch by backup id runs.
                repository.fetchBackup(backup.identifiers.backupId, new NavigationAfterResponseCallback(activity, targetId, targetName, targetPhone, targetEmail));
                return;
        }
    }
}
