/*
 * When the dialog is shown, schedules the first step of the DelayedDialogRunnable refresh loop on
 * the handler, one second later; the loop runs until the dialog stops showing.
 */
package net.melnorex.app.utilities;

import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
	public final Handler handler;
	public final AlertDialog dialog;

	public DialogShowListener(Handler handler, AlertDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		AlertDialog alertDialog = this.dialog;
		Handler handler = this.handler;
		handler.postDelayed(new DelayedDialogRunnable(0, alertDialog, handler), 1000L);
	}
}
