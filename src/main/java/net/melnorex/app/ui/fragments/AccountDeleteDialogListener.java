/*
 * Handles the buttons of the account delete and deactivate dialogs, with the mode set at
 * construction choosing the action. Mode 0 opens a second confirmation dialog whose negative
 * button is wired to a new listener in mode 2. Mode 1 and any other mode show a progress dialog
 * and queue a repository task. That task's callback is an AccountManagementClickHandler, which
 * later dismisses the dialog. The progress dialog is kept in the fragment's progressDialog field
 * so that callback can reach it.
 */
package net.melnorex.app.ui.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.R;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.UserRepositoryTask;
import net.melnorex.app.utilities.DialogHelper;

public final class AccountDeleteDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AccountManagementFragment fragment;

    public AccountDeleteDialogListener(AccountManagementFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                {
                    FragmentActivity activity = fragment.getActivity();

                    // Mode 2 falls into the default branch, so confirming here sends the
                    // deactivate request.
                    DialogInterface.OnClickListener dialogButtonListener = new AccountDeleteDialogListener(fragment, 2);
                    // The positive button only closes the dialog, because its listener is null;
                    // the confirm action sits on the negative button.
                    new MaterialAlertDialogBuilder(activity).setTitle(R.string.delete_confirmation_dialog_title).setMessage(R.string.delete_confirmation_dialog_description).setPositiveButton(R.string.cancel, null).setNegativeButton(R.string.deactivate_account,dialogButtonListener).show();

                    break;
                }
            case 1:
                fragment.progressDialog = DialogHelper.showAlertDialog(fragment.getActivity(), R.string.progress_delete, null);

                final UserRepository userRepository = UserRepository.getInstance();
                // callback specified to dismiss progress dialog on response
                UserRepository.execute(new UserRepositoryTask(userRepository, new AccountManagementClickHandler(fragment, 2), 2));
                break;
            default:
                fragment.progressDialog = DialogHelper.showAlertDialog(fragment.getActivity(), R.string.progress_deactivate, null);
                final UserRepository userRepository1 = UserRepository.getInstance();
                // callback specified to dismiss progress dialog on response
                UserRepository.execute(new UserRepositoryTask(userRepository1, new AccountManagementClickHandler(fragment, 3), 6));
                break;
        }
    }
}
