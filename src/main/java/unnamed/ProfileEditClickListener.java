/*
 * Handles two buttons of the profile edit screen. Type 0 saves the profile: it hides the keyboard,
 * clears old field errors and validates names, email and phone. Only when all three pass does it
 * show a progress dialog and queue an update task with the current values and the stored marketing
 * opt-in. Any other type requests email verification unless the stored flag says the email is
 * already verified, again showing a progress dialog and queueing a repository task.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.ui.activities.useraccountsettings.AUserAccountProfileEdit;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.UserInputValidationHelper;
import net.melnorex.app.utilities.ui.TextFieldStyler;

public final class ProfileEditClickListener implements View.OnClickListener {
    public final byte type;
    public final AUserAccountProfileEdit edit;

    public ProfileEditClickListener(AUserAccountProfileEdit aUserAccountProfileEdit, byte b) {
        this.type = b;
        this.edit = aUserAccountProfileEdit;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = AUserAccountProfileEdit.flags;
        AUserAccountProfileEdit aUserAccountProfileEdit = this.edit;
        byte b = this.type;
        if (b != 0) {
            // When the email is already verified there is nothing to request, so no dialog is
            // shown and no task is queued.
            if (aUserAccountProfileEdit.userAccountData.prefs.getBoolean("KEY_USER_EMAIL_VERIFIED", false)) {
                return;
            }
            aUserAccountProfileEdit.progressDialog = DialogHelper.showProgressDialog(aUserAccountProfileEdit, 2131952417, null);
            UserRepository userRepository = UserRepository.getInstance();
            // Queues task kind 1 with a callback of kind 2; the save path below uses the same
            // callback class with kind 1.
            UserRepository.enqueue(new RepositoryCallbackTask(userRepository, new UserProfileEditCallback(aUserAccountProfileEdit, (byte) 2), (byte) 1));
            return;
        }
        aUserAccountProfileEdit.hideKeyboard();
        // Errors are cleared first so that only errors set by this round's validators remain on
        // the fields.
        TextFieldStyler.clearError(aUserAccountProfileEdit.binding.firstNameLayout);
        TextFieldStyler.clearError(aUserAccountProfileEdit.binding.lastNameLayout);
        TextFieldStyler.clearError(aUserAccountProfileEdit.binding.emailLayout);
        TextFieldStyler.clearError(aUserAccountProfileEdit.binding.phoneNumberLayout);
        // Each validator runs in its own statement, before the combined check, so every invalid
        // field is flagged in a single click rather than only the first.
        boolean namesValid = UserInputValidationHelper.validateNames(aUserAccountProfileEdit.firstName, aUserAccountProfileEdit.lastName, aUserAccountProfileEdit.binding.firstNameLayout, aUserAccountProfileEdit.binding.lastNameLayout);
        boolean emailValid = UserInputValidationHelper.validateEmail(aUserAccountProfileEdit.binding.emailLayout, aUserAccountProfileEdit.email);
        boolean phoneNumberValid = UserInputValidationHelper.validatePhoneNumber(aUserAccountProfileEdit.binding.phoneNumberLayout, aUserAccountProfileEdit.phoneNumber);
        if (namesValid && emailValid && phoneNumberValid) {
            aUserAccountProfileEdit.progressDialog = DialogHelper.showProgressDialog(aUserAccountProfileEdit, 2131952423, null);
            UserRepository userRepository = UserRepository.getInstance();
            UserProfileEditCallback callback = new UserProfileEditCallback(aUserAccountProfileEdit, (byte) 1);
            // The opt-in is read from the stored user account data, not from the screen, so the
            // update resends the stored choice unchanged.
            boolean marketingOptIn = UserAccountData.getInstance().prefs.getBoolean("KEY_USER_MARKETING_OPT_IN", false);
            UserRepository.enqueue(new ProfileUpdateTask(userRepository, aUserAccountProfileEdit.firstName, aUserAccountProfileEdit.lastName, aUserAccountProfileEdit.email, aUserAccountProfileEdit.phoneNumber, marketingOptIn, callback));
        }
    }
}
