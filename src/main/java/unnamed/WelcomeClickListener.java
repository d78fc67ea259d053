/*
 * Routes clicks on the welcome screen by type byte: 0 opens account creation, 1 opens login, and
 * any other value shows a dialog built from the welcome guest strings. The stored AWelcome is the
 * Intent context, the dialog's context and the launcher.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.ACreateAccount;
import net.melnorex.app.ui.activities.ALogin;
import net.melnorex.app.ui.activities.AWelcome;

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
                // Variant 7 of DialogClickListener2 gets the welcome activity and runs only when
                // the positive button is pressed.
                DialogClickListener2 dialogClickListener2 = new DialogClickListener2((byte) 7, aWelcome3);
                // The dialog is cancelable and its Cancel button has no listener, so closing it
                // either way changes nothing.
                new MaterialAlertDialogBuilder(aWelcome3, R.style.ThemeOverlay_Melnorex_AlertDialog).setPositiveButton(R.string.dialog_guest_fallback_button, dialogClickListener2).setNegativeButton(R.string.cancel, null).setTitle(R.string.welcome_guest_dialog_title).setMessage(R.string.welcome_guest_dialog_message).setCancelable(true).show();
                break;
        }
    }
}
