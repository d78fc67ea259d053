/*
 * Starts a progress updater once the dialog is shown: it posts a DialogProgressUpdater with id 0,
 * bound to the same dialog and handler, to run one second later.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Handler handler;
    public final AlertDialog dialog;

    public DialogShowListener(Handler handler, AlertDialog alertDialog) {
        this.handler = handler;
        this.dialog = alertDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        this.handler.postDelayed(new DialogProgressUpdater(this.dialog, this.handler, (byte) 0), 1000L);
    }
}
