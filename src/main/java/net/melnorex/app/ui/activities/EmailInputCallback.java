/*
 * Serves two screens through one object. As an email-input listener it stores the entered address
 * on a user profile and queues a background profile update. As an API callback it reacts to the
 * result of a password-reset request. The activity and payload given to the constructor decide
 * which role applies: a UserIdpFlowActivity with a UserProfile for the email path, or an
 * AResetPassword with the address String for the reset path. If the pair does not match the method
 * called, the cast in that method throws ClassCastException.
 */
package net.melnorex.app.ui.activities;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.utilities.DialogHelper;

import unnamed.UserUpdateTask;
import net.melnorex.app.utilities.network.NetworkHelper;

public final class EmailInputCallback implements ApiCallback, DialogHelper.InputEmailListener {
    public final ToolbarActivity activity;
    /**
     * Typed as Object so one class can carry either payload; each method casts it to the type it
     * needs.
     */
    public final Object payload;

    // payload is the UserProfile when entering an email, the email address when resetting a password

    public EmailInputCallback(ToolbarActivity activity, Object payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void onEmailEntered(String email) {
        int i = UserIdpFlowActivity.DEFAULT_TAG;
        UserIdpFlowActivity userIdpFlowActivity = (UserIdpFlowActivity) activity;
        // The field assignment below changes the passed profile object itself, so the update task
        // that follows reads the new address from it.
        UserProfile profile = (UserProfile) payload;

        // Apply entered email address
        profile.email = email;

        // Progress is shown before the task is queued, so the dialog is up while the update runs;
        // UserIdpCallback with mode 2 receives its result.
        userIdpFlowActivity.showProgress();
        UserRepository repository = UserRepository.getInstance();
        UserRepository.runInBackground(new UserUpdateTask(repository, profile.firstName, profile.lastName,
                profile.displayName, profile.email, profile.marketingAccept,
                new UserIdpCallback(userIdpFlowActivity, 2)));
    }

    @Override
    public void onResponse(ApiResponse response) {
        AResetPassword resetPasswordActivity = (AResetPassword) activity;

        // The dialog is dismissed only while the activity is alive, because dismissing a dialog of
        // a destroyed or finishing activity can throw; a null dialog is skipped.
        if (resetPasswordActivity.dialog != null && !resetPasswordActivity.isDestroyed() && !resetPasswordActivity.isFinishing()) {
            resetPasswordActivity.dialog.dismiss();
        }

        if (response.isSuccessful()) {
            // Show email sent dialog
            ToolbarDialogListener onOkListener = new ToolbarDialogListener(resetPasswordActivity, 1);

            MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(resetPasswordActivity);
            // The reset address held in payload is inserted as the format argument of the
            // confirmation message.
            String message = resetPasswordActivity.getString(2131886915, (String) payload);

            // onOkListener runs whenever the dialog is dismissed, by any button or by cancelling,
            // while the positive button has its own mode 5 listener and the negative button only
            // closes the dialog.
            b.setTitle(2131886916)
                    .setMessage(message)
                    .setPositiveButton(2131886289, new ToolbarDialogListener(resetPasswordActivity, 5))
                    .setNegativeButton(2131886277, null)
                    .setCancelable(true)
                    .setOnDismissListener(onOkListener);
            b.show();
        } else if (response.errorCode == 4003) {
            ToolbarDialogListener buttonListener = new ToolbarDialogListener(resetPasswordActivity, 2);
            if (!NetworkHelper.isNetworkConnected()) {
                DialogHelper.showResourceDialog(resetPasswordActivity, null, 2131886407, 2131886398, true);
            } else {
                // Show dialog explaining the request failed
                MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(resetPasswordActivity);
                b.setPositiveButton(2131886288, null)
                        .setNeutralButton(2131886279, buttonListener)
                        .setTitle(2131886406)
                        .setMessage(2131886405)
                        .setCancelable(true)
                        .show();
            }
        } else if (!NetworkHelper.isNetworkConnected()) {
            DialogHelper.showResourceDialog(resetPasswordActivity, null, 2131886407, 2131886398, true);
        } else {
            // Any other error while connected shows a message dialog that includes the numeric
            // error code.
            DialogHelper.showResourceMessageDialog(resetPasswordActivity, null, 2131886407, 2131886404, response.errorCode, true);
        }
    }
}
