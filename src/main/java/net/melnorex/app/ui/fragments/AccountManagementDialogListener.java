/*
 * Confirms and then carries out sign-out or account deletion from the account management screen,
 * choosing its behaviour from an integer mode fixed at construction. Mode 0 shows a progress
 * dialog and queues a repository task that reports to an AccountManagementListener in mode 2. Mode
 * 1 asks for a second confirmation. Any other mode shows a progress dialog and queues a task that
 * reports to the listener in mode 3. The progress dialog is kept in fragment.alertDialog, where
 * the listener later finds it and dismisses it.
 */
package net.melnorex.app.ui.fragments;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.R;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.UserRepositoryTask;
import net.melnorex.app.utilities.DialogHelper;

public final class AccountManagementDialogListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick; any value other than 0 or 1 takes the default branch.
     */
    public final int                          mode;
    public final AccountManagementFragment fragment;

    public AccountManagementDialogListener(AccountManagementFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        switch (mode) {
            case 0: {
                // Show loading indicator while signing out
                fragment.alertDialog = DialogHelper.showTitleMessageDialog(fragment.getActivity(), R.string.sign_out_progress, null);

                // Perform async sign out call, the listener dismisses the alert dialog
                UserRepository repository = UserRepository.getInstance();
                // In mode 2 the listener only dismisses the progress dialog, whatever the
                // response.
                UserRepository.execute(new UserRepositoryTask(repository, new AccountManagementListener(fragment, 2), 1));
                break;
            }
            // The new positive-button listener uses mode 2, which falls to the default branch, so
            // the second action runs only after both confirmations.
            case 1:
                // Ask for second final confirmation.
                new MaterialAlertDialogBuilder(fragment.getActivity()).setTitle(R.string.delete_account_final_confirmation_title).setMessage(R.string.delete_account_final_confirmation_description)
                        .setNegativeButton(R.string.button_cancel, null)
                        .setPositiveButton(R.string.delete_account_button_description, new AccountManagementDialogListener(fragment, 2)).show();
                break;
            default: {
                // Show loading indicator while deleting the account
                fragment.alertDialog = DialogHelper.showTitleMessageDialog(fragment.getActivity(), R.string.delete_account_progress, null);

                // Perform async account deletion call, the listener dismisses the alert dialog
                UserRepository repository = UserRepository.getInstance();
                // In mode 3 the listener also clears user data on success or shows an error dialog
                // on failure.
                UserRepository.execute(new UserRepositoryTask(repository, new AccountManagementListener(fragment, 3), 5));
                break;
            }
        }
    }
}
