/*
 * Dismisses the held Facebook login SSO dialog when the view is clicked. The kind is stored and
 * switched on, but every branch makes the same dismiss call, including the default for any kind
 * other than 0 or 1. The listener therefore behaves the same whatever kind it is built with.
 */
package unnamed;

import android.view.View;

import com.facebook.login.FBLoginSSONoAppDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final byte kind;

    public final FBLoginSSONoAppDialog dialog;

    public DialogDismissClickListener(FBLoginSSONoAppDialog fBLoginSSONoAppDialog, byte kind) {
        this.kind = kind;
        this.dialog = fBLoginSSONoAppDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        FBLoginSSONoAppDialog fBLoginSSONoAppDialog = this.dialog;
        switch (i) {
            case 0:
                fBLoginSSONoAppDialog.dismiss();
                break;
            case 1:
                fBLoginSSONoAppDialog.dismiss();
                break;
            default:
                fBLoginSSONoAppDialog.dismiss();
                break;
        }
    }
}
