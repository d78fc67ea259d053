/*
 * Handles a dialog confirm click in one of two ways picked by type. Type 0 sets the shared
 * AtomicBoolean and asks the activity for the notification permission with request code 1. Any
 * other type reads the username input. If the input is accepted, it saves the name, sends client
 * info to each connected peer on the SDG thread and calls the forwarded listener. The dialog is
 * dismissed in both cases.
 */
package net.melnorex.app.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.databinding.DialogEditUsernameBinding;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.SDGMessageHandler;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
	public final int type;
	public final Object target;

	public final Object callback;

	public DialogConfirmClickListener(int type, Object target, Object callback) {
		this.type = type;
		this.target = target;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		switch (type) {
			case 0:
				((AtomicBoolean) target).set(true);
				((Activity) callback).requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
				return;
			default:
				final String editText = ((DialogEditUsernameBinding) target).usernameInput.getText().toString();
				// Only save the username if it contains a non-whitespace character
				for (int ix = 0, length = editText.length(); ix < length; ix += Character.charCount(Character.codePointAt(editText, ix))) {
					// Stepping by charCount walks whole code points, so a surrogate pair is tested
					// once. Empty or all-whitespace input skips the save and only dismisses.
					if (!Character.isWhitespace(Character.codePointAt(editText, ix))) {
						LocalData.getInstance().putString("USERNAME", editText);
						ThreadSafeSDGController.instance.runOnSdgThread(() -> { for (String peerId : SDGController.INSTANCE.getConnectedPeerIds()) SDGMessageHandler.instance.sendClientInfo(peerId); return null; });
						((DialogInterface.OnClickListener) callback).onClick(dialogInterface, which);
						// Stops at the first non-whitespace code point, so the save, the sends and
						// the callback run at most once.
						break;
					}
				}
				dialogInterface.dismiss();
				return;
		}
	}
}
