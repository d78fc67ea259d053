/*
 * Handles the buttons of the backup setup finish screen by mode. Mode 0 opens the backup screen
 * for the new backup and closes setup, mode 1 shows an info dialog, and any other value shows the
 * recovery key dialog with the backup's id and key.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

import net.melnorex.app.ui.activities.ABackup;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupSetupFinishClickHandler implements View.OnClickListener {
    public final int mode;
    public final BackupSetupFinishFragment fragment;

    public BackupSetupFinishClickHandler(BackupSetupFinishFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Nothing happens under any other host activity; in this branch friend and its
                // cloud backup must already be set.
                if (fragment.getActivity() instanceof ABackupSetup) {
                    ABackup.launch(fragment.getActivity(), fragment.friend.getCloudBackup().getBackupId());
                    fragment.requireActivity().finish();
                }
                break;
            case 1:
                DialogHelper.showInfoDialog(fragment.requireActivity());
                break;
            default:
                // The recovery key dialog is skipped until friend and its cloud backup both exist.
                if (fragment.friend != null && fragment.friend.getCloudBackup() != null) {
                    DialogHelper.showRecoveryKeyDialog(fragment.requireActivity(), fragment.friend.getCloudBackup().getBackupId(), fragment.friend.getCloudBackup().getRecoveryKey());
                }
                break;
        }
    }
}
