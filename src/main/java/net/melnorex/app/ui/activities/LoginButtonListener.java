/*
 * Handles the three buttons on the ALogin screen, chosen by the option passed in. Option 0
 * validates the email and password fields and queues a login. Option 1 opens password reset and
 * expects a result with request code 1. Any other value switches to account creation and closes
 * the login screen.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.data.LoginTask;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.utilities.EditTextHelper;
import net.melnorex.app.utilities.UserInputValidationHelper;

public final class LoginButtonListener implements View.OnClickListener {
    public final int option;
    public final ALogin loginActivity;

    public LoginButtonListener(ALogin loginActivity, int option) {
        this.option = option;
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        ALogin b = loginActivity;
        switch (option) {
            case 0:
                // Check fields
                int i = ALogin.defaultCode;
                EditTextHelper.hideKeyboard(b);
                // Moving focus to a neutral view, after the keyboard is hidden, takes focus away
                // from both inputs.
                b.binding.focusView.requestFocus();
                String email = b.binding.emailInput.getText().toString().trim();
                // Both values are trimmed, so a password typed with surrounding spaces is
                // validated and sent without them.
                String password = b.binding.passwordInput.getText().toString().trim();

                b.binding.emailLayout.setError(null);
                b.binding.passwordLayout.setError(null);
                // Both validators run even when the first fails, so each layout shows its own
                // error at once.
                boolean emailPassed = UserInputValidationHelper.validateEmail(email, b.binding.emailLayout);
                boolean passwordPassed = UserInputValidationHelper.validatePassword(password, b.binding.passwordLayout);

                // Nothing is queued unless both fields pass; the dismiss runnable is posted 500 ms
                // ahead before the login task is queued.
                if (emailPassed && passwordPassed) {
                    // Both fields passed
                    b.binding.loginButton.postDelayed(b.dismissRunnable, 500L);

                    // Initialise the repository before queuing the login
                    UserRepository.getInstance();
                    // LoginApiCallback receives the login result and continues into the profile
                    // fetch.
                    UserRepository.runInBackground(new LoginTask(email, password, new LoginApiCallback(b)));
                }
                break;
            case 1:
                i = ALogin.defaultCode;
                b.startActivityForResult(new Intent(b, AResetPassword.class), 1);
                break;
            default:
                i = ALogin.defaultCode;
                b.startActivity(new Intent(b, ACreateAccount.class));
                b.finish();
                break;
        }
    }
}
