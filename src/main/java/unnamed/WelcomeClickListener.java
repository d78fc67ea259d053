package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.ui.activities.ACreateAccount;
import net.melnorex.app.ui.activities.ALogin;
import net.melnorex.app.ui.activities.AWelcome;

/**
 * Type 0 opens account creation and type 1 opens login. Any other value shows a dialog instead of
 * starting an activity.
 */
public final class WelcomeClickListener implements View.OnClickListener {
    public final byte type;
    public final AWelcome welcome;

    public WelcomeClickListener(AWelcome aWelcome, byte b) {
        this.type = b;
        this.welcome = aWelcome;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AWelcome aWelcome = this.welcome;
                aWelcome.startActivity(new Intent(aWelcome, ACreateAccount.class));
                break;
            case 1:
                AWelcome aWelcome2 = this.welcome;
                aWelcome2.startActivity(new Intent(aWelcome2, ALogin.class));
                break;
            default:
                AWelcome aWelcome3 = this.welcome;
                // Only one dialog button gets a listener, DialogClickListener2 with type 7. The
                // other button is given null.
                DialogClickListener2 dialogClickListener2 = new DialogClickListener2((byte) 7, aWelcome3);
                new MaterialAlertDialogBuilder(aWelcome3, 2132018307).setPositiveButton(2131952338, dialogClickListener2).setNegativeButton(2131952035, null).setTitle(2131953009).setMessage(2131953008).setCancelable(true).show();
                break;
        }
    }
}
