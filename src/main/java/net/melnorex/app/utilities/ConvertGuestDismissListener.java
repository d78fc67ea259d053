/*
 * Records in local data, on any dismissal of the dialog, that the user has seen the
 * convert-guest-to-user dialog.
 */
package net.melnorex.app.utilities;

import android.content.DialogInterface;

import net.melnorex.app.data.LocalData;

public final class ConvertGuestDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		LocalData.getInstance().putBoolean("KEY_HAVE_SEEN_CONVERT_GUEST_TO_USER_DIALOG", true);
	}
}
