/*
 * Click handler shared by two buttons of the wait-for-owner backup setup fragment; the type byte
 * given at construction tells them apart. Type 0 opens the backup screen for the frame selected in
 * the fragment's view model and then finishes the host activity. Any other type shows the backup
 * help dialog.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.ui.activities.ABackup;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.ui.fragments.BackupSetupWaitForOwnerFragment;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupSetupClickListener2 implements View.OnClickListener {

    public final BackupSetupWaitForOwnerFragment fragment;
    public final byte type;

    public BackupSetupClickListener2(BackupSetupWaitForOwnerFragment backupSetupWaitForOwnerFragment, byte b) {
        this.type = b;
        this.fragment = backupSetupWaitForOwnerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.type;
        BackupSetupWaitForOwnerFragment backupSetupWaitForOwnerFragment = this.fragment;
        switch (b) {
            case 0:
                // This runs only when the fragment sits in ABackupSetup. In any other host
                // activity the click does nothing.
                if (backupSetupWaitForOwnerFragment.getActivity() instanceof ABackupSetup) {
                    ABackup.start(backupSetupWaitForOwnerFragment.getActivity(), backupSetupWaitForOwnerFragment.viewModel.getSelectedFrame());
                    // The setup activity is closed only after the backup screen has been started
                    // with the selected frame.
                    backupSetupWaitForOwnerFragment.requireActivity().finishAfterTransition();
                    return;
                }
                return;
            default:
                DialogHelper.showBackupHelpDialog(backupSetupWaitForOwnerFragment.requireActivity());
                return;
        }
    }
}
