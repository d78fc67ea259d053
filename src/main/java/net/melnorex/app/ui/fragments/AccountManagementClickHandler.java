/*
 * Acts both as the click listener for account-management preferences and as the API callback for
 * the delete and deactivate requests; the mode chosen at construction decides which role an
 * instance plays. Preference clicks open an info dialog that hands off to
 * AccountDeleteDialogListener. Responses dismiss the fragment's progressDialog. For modes other
 * than 2, a response then either syncs the subscription on success or reports the failure.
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

public final class AccountManagementClickHandler implements Preference.OnPreferenceClickListener, ApiCallback {
    public final int mode;
    public final AccountManagementFragment fragment;

    public AccountManagementClickHandler(AccountManagementFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0:
                // The dialog's action leads to listener mode 1, which sends the request at once,
                // with no second confirmation dialog.
                DialogHelper.showCustomDialog(fragment.getActivity(), R.string.profile_dialog_delete, R.string.profile_dialog_cancel, R.string.profile_dialog_next, new AccountDeleteDialogListener(fragment, 1));
                return true;
            default:
                // Any other mode goes through listener mode 0, which adds a confirmation dialog
                // before the request is sent.
                DialogHelper.showCustomDialog(fragment.getActivity(), R.string.deactivate_account, R.string.info_box_message, R.string.close, new AccountDeleteDialogListener(fragment, 0));
                return true;
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        switch (mode) {
            case 2:
                // Dismissing is skipped on a detached fragment or a destroyed or finishing
                // activity.
                if (fragment.progressDialog != null && fragment.isAdded() && !fragment.requireActivity().isDestroyed() && !fragment.requireActivity().isFinishing()) {

                    fragment.progressDialog.dismiss();
                }
                // Mode 2 only dismisses the dialog; it reports neither success nor failure.
                return;
            default:
                // This is the same guard as in mode 2; the result handling below runs whether or
                // not the dialog was dismissed.
                if (fragment.progressDialog != null && fragment.isAdded() && !fragment.requireActivity().isDestroyed() && !fragment.requireActivity().isFinishing()) {
                    fragment.progressDialog.dismiss();
                }
                // success status
                if (response.isSuccess()) {
                    final UserRepository userRepository = UserRepository.getInstance();
                    // On success the subscription state is refreshed and no message is shown.
                    userRepository.syncSubscription();

                    return;
                }

                // error status and info
                final int responseErrorCode = response.errorCode;
                FragmentActivity activity = fragment.getActivity();
                // When the device is offline a generic offline message appears; otherwise the
                // server's error code is passed to the dialog under the same title.
                if (!NetworkHelper.isNetworkConnected()) {
                    DialogHelper.showDialogWithTitleRes(activity, null, R.string.offline_dialog_title, R.string.offline_dialog_desc, true);
                } else {
                    DialogHelper.showDialogRes(activity, null, R.string.offline_dialog_title, R.string.error_dialog_desc, responseErrorCode, true);
                }
                return;
        }
    }
}
