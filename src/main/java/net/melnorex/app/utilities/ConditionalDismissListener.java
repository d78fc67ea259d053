/*
 * Clears every pending callback and message on the handler when the dialog is dismissed, then
 * forwards the dismissal only if flags[0] is true.
 */
package net.melnorex.app.utilities;

import android.content.DialogInterface;
import android.os.Handler;

import net.melnorex.app.ui.activities.ActivityDismissListener;

public final class ConditionalDismissListener implements DialogInterface.OnDismissListener {
	public final Handler handler;
	/**
	 * The array is shared with its creator and read only at dismissal, so the creator may set it
	 * at any time before.
	 */
	public final boolean[] flags;
	public final DialogInterface.OnDismissListener listener;

	public ConditionalDismissListener(Handler handler, boolean[] flags, ActivityDismissListener listener) {
		this.handler = handler;
		this.flags = flags;
		this.listener = listener;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		this.handler.removeCallbacksAndMessages(null);
		if (this.flags[0]) {
			this.listener.onDismiss(dialogInterface);
		}
	}
}
