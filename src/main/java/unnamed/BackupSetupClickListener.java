/*
 * Click listener for the backup setup start screen. Kind 0 opens the backup help dialog on the
 * fragment's activity. Any other kind moves to the wait fragment through the parent fragment
 * manager.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import net.melnorex.app.ui.fragments.BackupSetupStartFragment;
import net.melnorex.app.ui.fragments.BackupSetupWaitFragment;
import net.melnorex.app.ui.fragments.FragmentHelper;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupSetupClickListener
        implements View.OnClickListener {
    public final byte kind;
    public final BackupSetupStartFragment fragment;

    public BackupSetupClickListener(BackupSetupStartFragment backupSetupStartFragment, byte kind) {
        this.kind = kind;
        this.fragment = backupSetupStartFragment;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Fragment fragment = this.fragment;
        if (kind == 0) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // to an activity.
            DialogHelper.showBackupHelpDialog(fragment.requireActivity());
            return;
        }
        // getParentFragmentManager throws once the fragment is detached, so this guard makes a
        // late click do nothing.
        if (fragment.isAdded()) {
            FragmentHelper.showFragment(fragment.getParentFragmentManager(), BackupSetupWaitFragment.class);
        }
    }
}
