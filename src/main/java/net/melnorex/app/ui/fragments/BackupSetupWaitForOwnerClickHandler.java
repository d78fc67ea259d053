/*
 * Handles the wait-for-owner screen. Mode 0 opens the backup screen for friend's backup id and
 * ends setup, and any other mode shows an info dialog.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

import net.melnorex.app.ui.activities.ABackup;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupSetupWaitForOwnerClickHandler implements View.OnClickListener {
    public final int mode;
    public final BackupSetupWaitForOwnerFragment fragment;

    public BackupSetupWaitForOwnerClickHandler(BackupSetupWaitForOwnerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // This runs only when the host is ABackupSetup; finishing that activity after the
                // launch takes setup off the back stack.
                if (fragment.getActivity() instanceof ABackupSetup) {
                    ABackup.launch(fragment.getActivity(), fragment.friend.getBackupId());
                    fragment.requireActivity().finish();
                }
                break;
            default:
                DialogHelper.showInfoDialog(fragment.requireActivity());
                break;
        }
    }
}
