/*
 * Handles the buttons of the ARelogin screen by kind: 0 submits the password for the stored
 * account email, 1 opens password reset, 2 shows a confirmation dialog, 3 starts identity-provider
 * login and any other value shows help.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.ui.activities.ARelogin;
import net.melnorex.app.ui.activities.AResetPassword;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.EditTextHelper;
import net.melnorex.app.utilities.UserInputValidationHelper;
import net.melnorex.app.utilities.ui.TextFieldStyler;

public final class ReloginClickListener implements View.OnClickListener {
    public final byte kind;
    public final ARelogin relogin;

    public ReloginClickListener(ARelogin aRelogin, byte b) {
        this.kind = b;
        this.relogin = aRelogin;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ARelogin relogin = this.relogin;
                // The keyboard is hidden and focus moved to the container first, so the password
                // field is no longer focused while the request runs.
                EditTextHelper.hideKeyboard(relogin);
                relogin.binding.container.requestFocus();
                String password = relogin.binding.passwordInput.getText().toString().trim();
                TextFieldStyler.clearError(relogin.binding.passwordLayout);
                // The trimmed password is checked after its old error is cleared; a failed check
                // returns before any progress runnable or request is scheduled.
                if (!UserInputValidationHelper.validatePassword(password, relogin.binding.passwordLayout)) {
                    return;
                }
                // The progress runnable is posted to run 500 ms later rather than at once.
                relogin.binding.loginButton.postDelayed(relogin.progressRunnable, 500L);
                UserRepository.getInstance();
                String email = UserAccountData.getInstance().getEmail();
                ReloginResultHandler resultHandler = new ReloginResultHandler(relogin, (byte) 3);
                // The request runs on the API thread with the saved email and entered password,
                // and its result goes to ReloginResultHandler kind 3.
                UserRepository.runOnApiThread(new RequestTaskRunnable(email, password, resultHandler, (byte) 1));
                return;
            }
            case 1: {
                ARelogin relogin = this.relogin;
                relogin.startActivity(new Intent(relogin, AResetPassword.class));
                return;
            }
            case 2: {
                ARelogin relogin = this.relogin;
                DialogHelper.showConfirmDialog(relogin, 2131952804, 2131952105, 2131952161, new DialogClickAction((byte) 4, relogin));
                return;
            }
            case 3: {
                ARelogin relogin = this.relogin;
                relogin.startIdpLogin();
                return;
            }
            default: {
                ARelogin relogin = this.relogin;
                relogin.showHelp();
                return;
            }
        }
    }
}
