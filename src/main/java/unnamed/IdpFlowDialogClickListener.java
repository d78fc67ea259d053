/*
 * Reacts to a button in a dialog shown by UserIdpFlowActivity: kind 0 resets the activity's login
 * attempt count and opens guest account creation, and any other kind restarts the login. The
 * clicked button index is not read.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import net.melnorex.app.ui.activities.ACreateGuestAccount;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;

public final class IdpFlowDialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final UserIdpFlowActivity activity;

    public IdpFlowDialogClickListener(UserIdpFlowActivity userIdpFlowActivity, byte b) {
        this.kind = b;
        this.activity = userIdpFlowActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                UserIdpFlowActivity userIdpFlowActivity = this.activity;
                // The count is cleared before leaving, so it starts from zero if this activity is
                // used again.
                userIdpFlowActivity.loginAttempts = 0;
                userIdpFlowActivity.startActivity(new Intent(userIdpFlowActivity, ACreateGuestAccount.class));
                return;
            }
            default: {
                UserIdpFlowActivity userIdpFlowActivity = this.activity;
                userIdpFlowActivity.restartLogin();
                return;
            }
        }
    }
}
