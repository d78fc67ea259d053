/*
 * Routes clicks on the ARelogin screen by option. Option 0 validates the password and queues an
 * email login for the stored account. Option 1 opens password reset and option 2 shows an option
 * dialog. Option 3 starts Facebook sign-in, and any other value starts Google sign-in.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.data.LoginTask;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.EditTextHelper;
import net.melnorex.app.utilities.UserInputValidationHelper;

public final class ReloginButtonListener implements View.OnClickListener {
    public final int option;
    public final ARelogin reloginActivity;

    public ReloginButtonListener(ARelogin reloginActivity, int option) {
        this.option = option;
        this.reloginActivity = reloginActivity;
    }

    @Override
    public final void onClick(View view) {
        ARelogin b = reloginActivity;
        switch (option) {
            case 0:
                // Check fields
                int i = ARelogin.defaultCode;
                EditTextHelper.hideKeyboard(b);
                b.binding.focusView.requestFocus();
                // Only the password is read from the form; the email comes from UserAccountData,
                // so this login always targets the account already stored on the device.
                String password = b.binding.passwordInput.getText().toString().trim();

                b.binding.passwordLayout.setError(null);
                boolean passwordPassed = UserInputValidationHelper.validatePassword(password, b.binding.passwordLayout);

                // Nothing is queued when validation fails; the layout keeps the error set by the
                // validator.
                if (passwordPassed) {
                    // Fields passed
                    b.binding.loginButton.postDelayed(b.dismissRunnable, 500L);

                    // Initialise the repository before queuing the login
                    UserRepository.getInstance();
                    String email = UserAccountData.getInstance().getEmail();
                    // ReloginFormCallback receives the login result; on success it fetches the
                    // profile through a mode 1 instance.
                    UserRepository.runInBackground(new LoginTask(email, password, new ReloginFormCallback(b, 3)));
                }
                break;
            case 1:
                i = ARelogin.defaultCode;
                // Unlike the login screen, reset is started here without expecting a result.
                b.startActivity(new Intent(b, AResetPassword.class));
                break;
            case 2:
                i = ARelogin.defaultCode;
                // The choice made in the dialog is handled by ToolbarDialogListener with mode 1.
                DialogHelper.showOptionDialog(b, 2131886755, 2131886332, 2131886377,
                        new ToolbarDialogListener(b, 1));
                break;
            case 3:
                i = ARelogin.defaultCode;
                b.startFacebookSignIn();
                break;
            default:
                i = ARelogin.defaultCode;
                b.startGoogleSignIn();
                break;
        }
    }
}
