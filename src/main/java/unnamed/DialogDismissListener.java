/*
 * Closes the held dialog when the clicked view fires. Both kind branches call dismiss, so the kind
 * byte does not change what happens.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {
    // Selects which action this instance performs.
    public final byte kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, byte kind) {
        this.kind = kind;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches are identical, so any byte passed to the constructor gives the same
        // dismiss.
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
