/*
 * Handles the buttons of the backup setup start screen. Mode 0 shows a DialogHelper dialog, and
 * any other mode advances to the setup wait screen.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

import net.melnorex.app.utilities.DialogHelper;

public final class BackupSetupStartClickListener implements View.OnClickListener {
    public final int                       mode;
    public final BackupSetupStartFragment fragment;

    public BackupSetupStartClickListener(BackupSetupStartFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                DialogHelper.showLinearDialog(fragment.requireActivity());
                break;
            default:
                // getParentFragmentManager throws for a detached fragment, so the screen change
                // only runs while the fragment is attached.
                if (fragment.isAdded()) {
                    FragmentHelper.showFragment(fragment.getParentFragmentManager(), BackupSetupWaitFragment.class);
                }
                break;
        }
    }
}
