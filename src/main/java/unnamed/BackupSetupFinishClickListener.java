/*
 * Handles the three clicks of a backup setup finish screen, chosen by the type byte given at
 * construction: open the backup, show help, or show backup details. Each branch reads the
 * fragment's friend and activity at click time, not at construction, so it sees the fragment's
 * current state.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.ABackup;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.ui.fragments.BackupSetupFinishFragment;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupSetupFinishClickListener implements View.OnClickListener {
    public final byte type;
    public final BackupSetupFinishFragment fragment;

    public BackupSetupFinishClickListener(BackupSetupFinishFragment backupSetupFinishFragment, byte b) {
        this.type = b;
        this.fragment = backupSetupFinishFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BackupSetupFinishFragment backupSetupFinishFragment = this.fragment;
                // Acts only when the host is ABackupSetup; in any other activity the click does
                // nothing. The friend and its backup info must be set by then, because the backup
                // id is read from them directly.
                if (backupSetupFinishFragment.getActivity() instanceof ABackupSetup) {
                    ABackup.start(backupSetupFinishFragment.getActivity(), backupSetupFinishFragment.friend.getBackupInfo().getBackupId());
                    // Runs after ABackup has been started, so the setup activity closes with its
                    // exit transition while the backup screen opens.
                    backupSetupFinishFragment.requireActivity().finishAfterTransition();
                    break;
                }
                break;
            case 1:
                DialogHelper.showBackupHelpDialog(this.fragment.requireActivity());
                break;
            // Any type other than 0 and 1 lands here, and the details dialog opens only when both
            // the friend and its backup info exist; otherwise the click is ignored.
            default:
                BackupSetupFinishFragment backupSetupFinishFragment2 = this.fragment;
                Friend friend = backupSetupFinishFragment2.friend;
                if (friend != null && friend.getBackupInfo() != null) {
                    DialogHelper.showBackupDetailsDialog(backupSetupFinishFragment2.requireActivity(), backupSetupFinishFragment2.friend.getBackupInfo().getBackupId(), backupSetupFinishFragment2.friend.getBackupInfo().getBackupName());
                    break;
                }
                break;
        }
    }
}
