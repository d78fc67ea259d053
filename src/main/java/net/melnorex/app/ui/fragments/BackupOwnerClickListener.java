/*
 * Click listener for a BackupSetupWaitForOwnerFragment, with the action fixed at construction
 * choosing the branch. Action 0 opens ABackup for the friend's backup id and closes the setup
 * screen; any other action shows the linear dialog.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

import net.melnorex.app.ui.activities.ABackup;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupOwnerClickListener implements View.OnClickListener {
    public final int action;
    public final BackupSetupWaitForOwnerFragment fragment;

    public BackupOwnerClickListener(BackupSetupWaitForOwnerFragment backupSetupWaitForOwnerFragment, int action) {
        this.action = action;
        this.fragment = backupSetupWaitForOwnerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BackupSetupWaitForOwnerFragment backupSetupWaitForOwnerFragment = this.fragment;
                // Outside ABackupSetup, action 0 does nothing, so no screen is launched and the
                // host activity stays open.
                if (backupSetupWaitForOwnerFragment.getActivity() instanceof ABackupSetup) {
                    ABackup.launch(backupSetupWaitForOwnerFragment.getActivity(), backupSetupWaitForOwnerFragment.friend.getBackupId());
                    // Finishing after the launch removes the setup screen, so Back from ABackup
                    // does not return to it.
                    backupSetupWaitForOwnerFragment.requireActivity().finish();
                }
                return;
            default:
                DialogHelper.showLinearDialog(this.fragment.requireActivity());
                return;
        }
    }
}
