/*
 * Shows or cancels a progress dialog for a DialogHelper.ProgressDialogController, with the
 * constructor's parameter order choosing the action. Both actions skip the dialog call when the
 * activity is finishing or destroyed, and both end by clearing the controller's showPending flag.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import net.melnorex.app.utilities.DialogHelper;

public final class ProgressDialogRunnable implements Runnable {
    public final byte i;
    public final AlertDialog dialog;
    public final Activity activity;
    public final DialogHelper.ProgressDialogController controller;

    public ProgressDialogRunnable(DialogHelper.ProgressDialogController controller, Activity activity, AlertDialog dialog) {
        this.i = 0;
        this.controller = controller;
        this.activity = activity;
        this.dialog = dialog;
    }

    public ProgressDialogRunnable(AlertDialog alertDialog, Activity activity, DialogHelper.ProgressDialogController progressDialogController) {
        this.i = 1;
        this.dialog = alertDialog;
        this.activity = activity;
        this.controller = progressDialogController;
    }

    @Override
    public final void run() {
        DialogHelper.ProgressDialogController progressDialogController = this.controller;
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        switch (this.i) {
            case 0:
                AtomicBoolean atomicBoolean = progressDialogController.showPending;
                // The dialog is shown only while a show is still pending, so a cancel run that
                // cleared the flag first turns a later show run into a no-op.
                if (atomicBoolean.get() && !activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.show();
                }
                // The flag is cleared even when the dialog was not shown, so each run uses up at
                // most one pending request.
                atomicBoolean.set(false);
                return;
            default:
                // Cancel is attempted only on a dialog that is currently showing.
                if (dialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.cancel();
                }
                progressDialogController.showPending.set(false);
                return;
        }
    }
}
