/*
 * Handles the reply to a request for online backup identifiers on behalf of a
 * BackupSetupWaitFragment, and also acts as a Realm transaction that sets the fragment's backup
 * info status to 0. A reply with a body hands its backup id to the fragment; otherwise the error
 * code picks the dialog.
 */
package net.melnorex.app.ui.fragments;

import io.realm.Realm;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.OnlineBackupIdentifiers;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupIdentifiersCallback implements Realm.Transaction, ApiCallback {
    public final BackupSetupWaitFragment fragment;

    public BackupIdentifiersCallback(BackupSetupWaitFragment backupSetupWaitFragment) {
        this.fragment = backupSetupWaitFragment;
    }

    @Override // net.melnorex.app.api.ApiCallback
    public void onResponse(ApiResponse response) {
        BackupSetupWaitFragment backupSetupWaitFragment = this.fragment;
        if (response.hasBody()) {
            backupSetupWaitFragment.onBackupIdReceived(((OnlineBackupIdentifiers) response.data).backupId);
            return;
        }
        int errorCode = response.errorCode;
        // Error 4004 gets the dedicated backup limit dialog; every other code, including 0, falls
        // back to the generic setup error.
        if (errorCode == 4004) {
            DialogHelper.showBackupLimitDialog(backupSetupWaitFragment.requireActivity());
        } else {
            backupSetupWaitFragment.showSetupError();
        }
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        this.fragment.backupInfo.setBackupStatus(0);
    }
}
