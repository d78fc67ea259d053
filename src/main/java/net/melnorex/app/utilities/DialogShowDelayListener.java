/*
 * Once the dialog is shown, schedules a DialogUpdateRunnable in mode 0 on the given handler to run
 * one second later, passing it both the dialog and the handler.
 */
package net.melnorex.app.utilities;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowDelayListener implements DialogInterface.OnShowListener {
    public final Handler handler;
    public final AlertDialog dialog;

    public DialogShowDelayListener(Handler handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        handler.postDelayed(new DialogUpdateRunnable(dialog, handler, 0), 1000L); // 1000ms = 1s delay
    }
}
