/*
 * Click handler for the profile edit screen, where the action code chooses what a click does.
 * Action 0 reads the form, clears old field errors, validates, and only if every check passes
 * shows a progress dialog and queues a UserUpdateTask whose callback has action 0. Any other
 * action sends a repository request, with a callback of action 1, only while the stored preference
 * says the email is unverified. The progress dialog is kept in activity.dialog so the callback can
 * dismiss it when the result arrives.
 */
package net.melnorex.app.ui.activities.useraccountsettings;

import android.view.View;


import net.melnorex.app.R;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.UserRepositoryTask;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.UserInputValidationHelper;

import unnamed.UserUpdateTask;

public final class ProfileEditClickListener implements View.OnClickListener {

    public final AUserAccountProfileEdit activity;
    public final int action;

    public ProfileEditClickListener(AUserAccountProfileEdit activity, int action)
    {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action)
        {
            case 0:
                {
                    // readInputs must run first so the fields used below hold the current text.
                    activity.readInputs();

                    // Errors from an earlier click are cleared before the validators set new ones
                    // on the layouts they are given.
                    activity.binding.firstNameLayout.setError(null);
                    activity.binding.lastNameLayout.setError(null);
                    activity.binding.displayNameLayout.setError(null);
                    activity.binding.emailLayout.setError(null);

                    // All three checks run before being combined, so every invalid field shows its
                    // error on the same click.
                    boolean validFirstNameAndLastName = UserInputValidationHelper.validateEitherFieldLength(activity.firstName, activity.lastName, activity.binding.firstNameLayout, activity.binding.lastNameLayout);
                    boolean validPhone = UserInputValidationHelper.validateNameLength(activity.binding.displayNameLayout, activity.phoneNumber);
                    boolean validEmail = UserInputValidationHelper.validateEmail(activity.email, activity.binding.emailLayout);

                    if (validFirstNameAndLastName && validPhone && validEmail)
                    {
                        activity.dialog = DialogHelper.showProgressDialog(activity, R.string.loading_dialog_text, null);
                        UserRepository repository = UserRepository.getInstance();
                        ProfileEditApiCallback callback = new ProfileEditApiCallback(activity, 0);
                        // A missing preference counts as no opt-in, and the stored value is sent
                        // with the update.
                        boolean marketingOptIn = UserAccountData.getInstance().preferences.getBoolean("KEY_USER_MARKETING_OPT_IN", false);
                        UserRepository.runInBackground(new UserUpdateTask(
                                repository,
                                activity.firstName,
                                activity.lastName,
                                activity.phoneNumber,
                                activity.email,
                                marketingOptIn,
                                callback));
                    }

                    break;
                }
            default:
                {
                    // A missing key counts as unverified, so the request is still sent.
                    if (!UserAccountData.getInstance().preferences.getBoolean("KEY_USER_EMAIL_VERIFIED", false))
                    {
                        activity.dialog = DialogHelper.showProgressDialog(activity, R.string.loading_dialog_text_user_get_token, null);
                        UserRepository repository = UserRepository.getInstance();
                        // Action 1 routes the result to the callback's default branch.
                        ProfileEditApiCallback callback = new ProfileEditApiCallback(activity, 1);
                        UserRepository.runInBackground(new UserRepositoryTask(repository, callback, 7));
                    }

                    break;
                }
        }
    }

}
