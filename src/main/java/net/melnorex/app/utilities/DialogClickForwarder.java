/*
 * On a dialog button click, shows a warning dialog for the stored context and passes it the stored
 * listener. Type 0 and every other type do the same, so the type does not change the result.
 */
package net.melnorex.app.utilities;

import android.content.Context;
import android.content.DialogInterface;

public final class DialogClickForwarder implements DialogInterface.OnClickListener {
	public final int type;
	public final Context context;

	public final DialogInterface.OnClickListener listener;

	public DialogClickForwarder(Context context, DialogInterface.OnClickListener listener, int type) {
		this.type = type;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		switch (type) {
			case 0:
				DialogHelper.showWarningDialog(context, listener);
				return;
			default:
				DialogHelper.showWarningDialog(context, listener);
				return;
		}
	}
}
