/*
 * Handles the setup start screen. Mode 0 shows an info dialog, and any other mode moves on to
 * BackupSetupWaitFragment, but only while the fragment is still added, so a click after detaching
 * is ignored.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

import net.melnorex.app.utilities.DialogHelper;

public final class BackupSetupStartClickHandler implements View.OnClickListener {
    public final int mode;
    public final BackupSetupStartFragment fragment;

    public BackupSetupStartClickHandler(BackupSetupStartFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                DialogHelper.showInfoDialog(fragment.requireActivity());
                break;
            default:
                if (fragment.isAdded()) {
                    FragmentHelper.showFragment(fragment.getParentFragmentManager(), BackupSetupWaitFragment.class);
                }
                break;
        }
    }
}
