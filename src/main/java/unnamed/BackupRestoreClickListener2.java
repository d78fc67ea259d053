/*
 * Drives a two-step online backup restore from dialog buttons. A listener built with variant 0
 * either starts setup, or, for a backup that exists and is not in setup, shows a confirmation
 * dialog whose button holds a copy of itself with variant 1. That copy asks the backup repository
 * to restore and passes the activity and the four strings on to the result callback.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import net.melnorex.app.R;
import net.melnorex.app.api.model.OnlineBackup;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.ui.NavigationHelper;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupRestoreClickListener2 implements DialogInterface.OnClickListener {
    // 0 asks for confirmation first; any other value starts the restore.
    public final byte variant;
    public final OnlineBackup backup;
    public final Activity activity;
    /**
     * These are passed unchanged to setup navigation or to the restore callback, and their meaning
     * is set by those callees.
     */
    public final String firstParam, secondParam, thirdParam, fourthParam;

    public BackupRestoreClickListener2(OnlineBackup backup, Activity activity, String str, String str2, String str3, String str4, byte variant) {
        this.variant = variant;
        this.backup = backup;
        this.activity = activity;
        this.firstParam = str;
        this.secondParam = str2;
        this.thirdParam = str3;
        this.fourthParam = str4;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                OnlineBackup onlineBackup = this.backup;
                Activity activity = this.activity;
                String str = this.firstParam;
                String str2 = this.secondParam;
                String str3 = this.thirdParam;
                String str4 = this.fourthParam;
                // A null backup, or one still in setup, goes to setup instead of restore, so the
                // second step only sees a backup that passed this check.
                if (onlineBackup != null && !onlineBackup.inSetup) {
                    BackupRestoreClickListener2 backupRestoreClickListener2 = new BackupRestoreClickListener2(onlineBackup, activity, str, str2, str3, str4, (byte) 1);
                    // Throws NullPointerException here if activity is null, before the dialog is
                    // built.
                    activity.getClass();
                    DialogHelper.showConfirmationDialog(activity, activity.getString(R.string.general_warning), activity.getString(R.string.restore_confirm), R.string.restore, backupRestoreClickListener2);
                } else {
                    NavigationHelper.startSetup(activity, str, str2, str3, str4);
                }
                return;
            default:
                // Dereferences backup without a check, so this variant needs a non-null backup,
                // such as the one the variant 0 branch passes on.
                OnlineBackupRepository.getInstance().restoreBackup(this.backup.identifiers.backupId, new CredentialCallbackBinder(this.activity, this.firstParam, this.secondParam, this.thirdParam, this.fourthParam, (byte) 4));
                return;
        }
    }
}
