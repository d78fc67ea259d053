/*
 * Handles the start screen of a restore by mode. Mode 0 explains the already-paired state in a
 * dialog, and any other value shows BackupRestorePairingFragment through FragmentHelper.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupRestoreStartClickHandler implements View.OnClickListener {
    public final int mode;
    public final BackupRestoreStartFragment fragment;

    public BackupRestoreStartClickHandler(BackupRestoreStartFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Both branches do nothing once the fragment is detached, because requireActivity
                // and getParentFragmentManager would throw then.
                if (fragment.isAdded()) {
                    DialogHelper.showDialogWithTitleRes(fragment.requireActivity(), null, R.string.already_paired_explain_title, R.string.already_paired_explain_message, true);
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
