/*
 * Handles the two buttons of the restore start screen. Mode 0 shows the help dialog for a lost
 * backup setup, and any other mode moves on to the pairing screen.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupRestoreStartClickListener implements View.OnClickListener {
    public final int                      mode;
    public final BackupRestoreStartFragment fragment;

    public BackupRestoreStartClickListener(BackupRestoreStartFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Both branches check isAdded first, because requireActivity and
                // getParentFragmentManager throw if a click lands after the fragment has been
                // removed.
                if (fragment.isAdded()) {
                    DialogHelper.showResourceDialog(fragment.requireActivity(), null, R.string.backup_setup_lost_dialog_button, R.string.backup_setup_lost_description, true);
                }
                break;
            default:
                if (fragment.isAdded()) {
                    FragmentHelper.showFragment(fragment.getParentFragmentManager(), BackupRestorePairingFragment.class);
                }
                break;
        }
    }
}
