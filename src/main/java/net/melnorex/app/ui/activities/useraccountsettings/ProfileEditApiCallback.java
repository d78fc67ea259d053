/*
 * Handles the results of the profile edit screen's background requests and reacts to edits in its
 * form. The action code given at construction picks the branch: 0 handles the result of saving the
 * profile, and any other value handles the result of the request sent while the email is still
 * unverified. Both branches first close the progress dialog that the click listener stored on the
 * activity, then show a success message or an error dialog. The same object also serves as a
 * text-change callback that re-evaluates the save button.
 */
package net.melnorex.app.ui.activities.useraccountsettings;

import com.google.android.material.snackbar.Snackbar;

import net.melnorex.app.R;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.network.NetworkHelper;
import net.melnorex.app.utilities.ui.TextWatcherImpl;

import unnamed.UserRepositoryRunnable;

public final class ProfileEditApiCallback implements ApiCallback, TextWatcherImpl.VoidTextChangedCallback {

    public final AUserAccountProfileEdit activity;
    /**
     * 0 selects the profile-save handling; every other value falls through to the default branch.
     */
    public final int action;

    public ProfileEditApiCallback(AUserAccountProfileEdit activity, int action)
    {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onResponse(ApiResponse response) {
        switch (action)
        {
            case 0:
                {
                    // The dialog is dismissed only while the activity is still alive, so no window
                    // of a destroyed or finishing activity is touched.
                    if (activity.dialog != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        activity.dialog.dismiss();
                    }

                    if (response.isSuccessful())
                    {
                        ThreadSafeSDGController.instance.post(new UserRepositoryRunnable((byte) 29));

                        // A changed email makes the user confirm the new address; otherwise a
                        // short snackbar confirms the save.
                        if (activity.emailChanged)
                        {
                            DialogHelper.showVerifyEmailDialog(activity);
                        } else {
                            SnackbarHelper.make(activity, activity.binding.saveButton, activity.getString(R.string.account_changes_applied), Snackbar.LENGTH_SHORT).show();
                        }

                        // The button is refreshed after the save so it reflects whether anything
                        // is still left to save.
                        activity.updateSaveButtonState();
                    } else {
                        int responseCode = response.code;

                        // A 409 (HTTP Conflict) is reported as the email already being taken;
                        // every other failure code goes to the generic API error dialog.
                        if (responseCode == 409)
                        {
                            DialogHelper.showMessageDialog(activity, null, R.string.user_email_errormessage, R.string.user_email_errormessage_taken, true);
                        } else {
                            DialogHelper.showApiErrorDialog(activity, responseCode);
                        }
                    }

                    break;
                }
            default:
                {
                    if (activity.dialog != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        activity.dialog.dismiss();
                    }

                    if (response.isSuccessful())
                    {
                        DialogHelper.showVerifyEmailDialog(activity);
                    } else {
                        int responseCode = response.code;

                        // On failure, a missing connection gets its own message; the response code
                        // is shown only when the device is connected.
                        if (!NetworkHelper.isNetworkConnected())
                        {
                            DialogHelper.showMessageDialog(activity, null, R.string.dialog_headline_user_get_token_error, R.string.dialog_message_user_get_token_error_not_connected, true);
                        } else {
                            DialogHelper.showErrorCodeDialog(activity, null, R.string.dialog_headline_user_get_token_error, R.string.dialog_message_user_get_token_error, responseCode, true);
                        }
                    }

                    break;
                }
        }
    }

    // Any change in the form decides again whether there is something to save
    @Override
    public void onTextChanged() {
        activity.updateSaveButtonState();
    }
}
