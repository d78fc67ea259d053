/*
 * Acts both as the API callback for the backup setup request and as a Realm transaction on the
 * wait fragment. A response that carries backup identifiers passes the backup id to the fragment.
 * A response without a body shows either the limit dialog or the setup error.
 */
package net.melnorex.app.ui.fragments;

import io.realm.Realm;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.OnlineBackupIdentifiers;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupSetupWaitCallbacks implements Realm.Transaction, ApiCallback {
    public final BackupSetupWaitFragment fragment;

    public BackupSetupWaitCallbacks(BackupSetupWaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // try again when the response carries no backup identifiers
        if (!response.hasBody()) {
            // show limit dialog when limit is reached
            if (response.errorCode == 4004) {
                DialogHelper.showBackupLimitDialog(fragment.requireActivity());
            } else {
                fragment.showSetupError();
            }
            return;
        }
        // The body is cast to OnlineBackupIdentifiers, so this callback must only be used for
        // requests that return that type.
        final OnlineBackupIdentifiers backupIdentifiers = (OnlineBackupIdentifiers) response.data;
        fragment.onBackupIdReceived(backupIdentifiers.backupId);
    }

    @Override
    public void execute(Realm realm) {
        // Realm runs this inside a write transaction, which lets the change to backupInfo be
        // stored.
        fragment.backupInfo.setBackupStatus(0);
    }
}
