/*
 * When the hint dialog is cancelled, sends its shown event with the clicked flag false, counting a
 * view without a click.
 */
package net.melnorex.app.utilities;

import android.content.DialogInterface;

public final class PairingHintCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		AnalyticsEvents events = new AnalyticsEvents("FRIEND_PAIRING_CODE_HINT_DIALOG_SHOWN");
		events.bundle.putBoolean("FRIEND_PAIRING_CODE_HINT_CLICKED", false);
		events.send();
	}
}
