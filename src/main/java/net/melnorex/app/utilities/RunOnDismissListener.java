/*
 * Runs the action on dismissal unless the shared AtomicBoolean is set; any holder of the same flag
 * can suppress it by setting the flag before the dialog closes.
 */
package net.melnorex.app.utilities;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RunOnDismissListener implements DialogInterface.OnDismissListener {
	public final AtomicBoolean cancelled;
	public final Runnable action;

	public RunOnDismissListener(AtomicBoolean cancelled, Runnable action) {
		this.cancelled = cancelled;
		this.action = action;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		if (!this.cancelled.get()) {
			this.action.run();
		}
	}
}
