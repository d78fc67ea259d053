/*
 * Serves a backup-setup wait screen in two roles. As a Realm transaction it resets the screen's
 * backup status to 0. As an API callback it routes the setup response to the fragment's success
 * handling, a known-error dialog or the generic error.
 */
package unnamed;

import io.realm.Realm;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.OnlineBackupIdentifiers;
import net.melnorex.app.ui.fragments.BackupSetupWaitFragment;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupSetupCallback implements Realm.Transaction, ApiCallback {

    private final BackupSetupWaitFragment fragment;

    public BackupSetupCallback(BackupSetupWaitFragment backupSetupWaitFragment) {
        this.fragment = backupSetupWaitFragment;
    }

    /**
     * Realm calls this inside a write transaction, so the change to backupInfo made here happens
     * within that transaction.
     */
    @Override
    public void execute(Realm realm) {
        this.fragment.backupInfo.setBackupStatus(0);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        if (apiResponse.isSuccessful()) {
            OnlineBackupIdentifiers onlineBackupIdentifiers = (OnlineBackupIdentifiers) apiResponse.data;
            BackupSetupWaitFragment fragment = this.fragment;
            fragment.onBackupIdReceived(onlineBackupIdentifiers.backupId);
            return;
        }
        // Only this error code gets the dialog. The isAdded check is needed because
        // requireActivity throws when the fragment has no activity; a detached fragment drops the
        // result silently.
        if (apiResponse.errorCode == 4004) {
            BackupSetupWaitFragment fragment2 = this.fragment;
            if (fragment2.isAdded()) {
                DialogHelper.showBackupErrorDialog(this.fragment.requireActivity());
                return;
            }
            return;
        }
        // Every other failure code falls back to the fragment's generic setup error.
        BackupSetupWaitFragment fragment3 = this.fragment;
        fragment3.showSetupError();
    }
}
