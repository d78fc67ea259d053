/*
 * Handles the buttons on the backup setup finish screen. Mode 0 opens the new backup by its id and
 * closes setup. Mode 1 shows a DialogHelper dialog. Any other mode shows the backup's id and
 * recovery key.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.ABackup;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupSetupFinishClickListener implements View.OnClickListener {
    public final int                       mode;
    public final BackupSetupFinishFragment fragment;

    public BackupSetupFinishClickListener(BackupSetupFinishFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // All three checks must pass, meaning the host is the setup activity and both the
                // friend and its cloud backup exist; otherwise the click does nothing.
                if (fragment.getActivity() instanceof ABackupSetup && fragment.friend != null && fragment.friend.getCloudBackup() != null) {
                    ABackup.launch(fragment.getActivity(), fragment.friend.getCloudBackup().getBackupId());
                    // Finishing after the launch takes the setup activity off the back stack, so
                    // back does not return to it.
                    fragment.requireActivity().finish();
                }
                break;
            case 1:
                DialogHelper.showLinearDialog(fragment.requireActivity());
                break;
            default:
                Friend friend = fragment.friend;
                // Without a friend or a cloud backup there is no key to show, so the click is
                // ignored.
                if (friend != null && friend.getCloudBackup() != null) {
                    DialogHelper.showRecoveryKeyDialog(fragment.requireActivity(), fragment.friend.getCloudBackup().getBackupId(), fragment.friend.getCloudBackup().getRecoveryKey());
                }
                break;
        }
    }
}
