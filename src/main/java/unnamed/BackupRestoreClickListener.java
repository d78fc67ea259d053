/*
 * Click listener for the backup start fragment with two behaviours chosen by kind: kind 0 shows a
 * message dialog built from two string resources, and any other kind opens the pairing fragment
 * through the parent fragment manager.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import net.melnorex.app.ui.fragments.BackupRestorePairingFragment;
import net.melnorex.app.ui.fragments.BackupRestoreStartFragment;
import net.melnorex.app.ui.fragments.FragmentHelper;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupRestoreClickListener implements View.OnClickListener {
    public final byte kind;
    public final BackupRestoreStartFragment fragment;

    public BackupRestoreClickListener(BackupRestoreStartFragment backupRestoreStartFragment, byte kind) {
        this.kind = kind;
        this.fragment = backupRestoreStartFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Both branches do nothing when the fragment is not added, because requireActivity
                // and getParentFragmentManager throw once the fragment is detached.
                if (this.fragment.isAdded()) {
                    FragmentActivity requireActivity = this.fragment.requireActivity();
                    Objects.requireNonNull(requireActivity);
                    DialogHelper.showMessageDialog(requireActivity, 2131952816, 2131952815);
                    return;
                }
                return;
            default:
                if (this.fragment.isAdded()) {
                    FragmentHelper.showFragment(this.fragment.getParentFragmentManager(), BackupRestorePairingFragment.class);
                    return;
                }
                return;
        }
    }
}
