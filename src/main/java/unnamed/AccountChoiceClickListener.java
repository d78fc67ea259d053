/*
 * Handles a click on one of two account choices in a bottom sheet. It dismisses the sheet, then
 * starts either the account-creation screen or the login screen from the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.melnorex.app.ui.activities.ACreateAccount;
import net.melnorex.app.ui.activities.ALogin;

public final class AccountChoiceClickListener implements View.OnClickListener {

    public final byte mode;

    public final Activity activity;

    public final BottomSheetDialog dialog;

    /**
     * The argument order picks the behaviour: passing the dialog first gives mode 0, which opens
     * account creation.
     */
    public AccountChoiceClickListener(BottomSheetDialog dialog, Activity activity) {
        this.mode = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Passing the activity first gives mode 1. Any mode other than 0 opens the login screen.
     */
    public AccountChoiceClickListener(Activity activity, BottomSheetDialog dialog) {
        this.mode = 1;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {

            case 0:
                // Both branches dismiss the sheet before starting the new screen.
                dialog.dismiss();

                Intent createAccountIntent = new Intent(activity, ACreateAccount.class);
                activity.startActivity(createAccountIntent);
                break;

            default:
                dialog.dismiss();

                Intent loginIntent = new Intent(activity, ALogin.class);
                activity.startActivity(loginIntent);
                break;

        }
    }

}
