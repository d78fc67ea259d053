/*
 * Plays two roles chosen by mode. As a preference click listener, it opens the first confirmation
 * dialog for account deletion (mode 0) or sign-out (any other mode) and hands the button to
 * AccountManagementDialogListener. As an API callback, it receives the result of the task that the
 * dialog listener queued. Mode 2 only dismisses the progress dialog. Any other mode also clears
 * user data on success or shows an error on failure. The fragment's alertDialog field is the state
 * shared with the dialog listener.
 */
package net.melnorex.app.ui.fragments;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import net.melnorex.app.R;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.network.NetworkHelper;

public final class AccountManagementListener implements Preference.OnPreferenceClickListener, ApiCallback {
    public final int                          mode;
    public final AccountManagementFragment fragment;

    public AccountManagementListener(AccountManagementFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        switch (mode) {
            case 2:
                // Dismiss the progress dialog
                if (fragment.alertDialog != null && fragment.isAdded() && !fragment.requireActivity().isDestroyed() && !fragment.requireActivity().isFinishing()) {
                    fragment.alertDialog.dismiss();
                }
                break;
            default:
                // Make sure to close the progress and show an error if not successful
                if (fragment.alertDialog != null && fragment.isAdded() && !fragment.requireActivity().isDestroyed() && !fragment.requireActivity().isFinishing()) {
                    fragment.alertDialog.dismiss();
                }
                // Dismissal happens first, so the progress dialog disappears whether the call
                // succeeded or failed.
                if (response.isSuccessful()) {
                    UserRepository repository = UserRepository.getInstance();
                    UserRepository.execute(UserRepository::clearUserData);
                } else {
                    // Show message appropriate for the situation
                    FragmentActivity settings = fragment.getActivity();
                    // With no network only a plain error dialog is shown; otherwise the server
                    // error message is shown together with the response's error code.
                    if (!NetworkHelper.isNetworkConnected()) {
                        DialogHelper.showErrorDialog(settings, 2131886393);
                    } else {
                        DialogHelper.showResourceMessageDialog(settings, null, 2131886393, R.string.server_error, response.errorCode, true);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0:
                // Mode 0 opens the deletion prompt, and its dialog listener in mode 1 asks once
                // more before deleting.
                DialogHelper.showOptionDialog(fragment.getActivity(), R.string.delete_account_button_description,
                        R.string.button_continue, 2131886303,
                        new AccountManagementDialogListener(fragment, 1));
                return true;
            // Any other mode opens the sign-out prompt, and its dialog listener in mode 0 signs
            // out directly; both branches return true to mark the click as handled.
            default:
                DialogHelper.showOptionDialog(fragment.getActivity(), R.string.sign_out_button_description,
                        R.string.button_sign_out, 2131886331,
                        new AccountManagementDialogListener(fragment, 0));
                return true;
        }
    }
}
