/*
 * Turns a dialog button press on the account creation screen into one of three actions, picked by
 * the mode fixed at construction: mode 0 starts guest account creation, mode 1 creates the
 * account, and any other mode opens login. The dialog and button index are ignored, so one
 * instance reacts the same to any button.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import net.melnorex.app.ui.activities.ACreateAccount;
import net.melnorex.app.ui.activities.ACreateGuestAccount;
import net.melnorex.app.ui.activities.ALogin;

/* Dialog button handlers for the account creation screen. */
public final class AccountDialogClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final ACreateAccount account;

    public AccountDialogClickListener(final ACreateAccount account, final byte mode) {
        this.mode = mode;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0:
                // The screen's index is reset to 0 before the guest screen starts.
                account.index = 0;
                account.startActivity(new Intent(account, ACreateGuestAccount.class));
                break;
            case 1:
                account.createAccount();
                break;
            default:
                account.startActivity(new Intent(account, ALogin.class));
                // When isIdpUser is true, the account screen is not finished and stays behind the
                // login screen.
                if (!account.isIdpUser)
                    account.finishAfterTransition();
                break;
        }
    }
}
