/*
 * Copies the stored text to the clipboard on click, with a clip label picked by type.
 */
package net.melnorex.app.utilities;

import android.app.Activity;
import android.view.View;

public final class ClipboardCopyListener implements View.OnClickListener {
	public final int type;
	public final Activity activity;

	public final String text;

	public ClipboardCopyListener(Activity activity, String text, int type) {
		this.type = type;
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final void onClick(View view) {
		// Types pair up by label: 0 and 2 use the support-info label and 1 and 3 the pairing-code
		// label. Type 4, and any other value that falls to default, uses the recovery-key label.
		switch (type) {
			case 0:
				ClipboardHelper.copyToClipboard(activity, text, "melnorex_support_info");
				return;
			case 1:
				ClipboardHelper.copyToClipboard(activity, text, "melnorex_pairing_code");
				return;
			case 2:
				ClipboardHelper.copyToClipboard(activity, text, "melnorex_support_info");
				return;
			case 3:
				ClipboardHelper.copyToClipboard(activity, text, "melnorex_pairing_code");
				return;
			case 4:
				ClipboardHelper.copyToClipboard(activity, text, "melnorex_recovery_key");
				return;
			default:
				ClipboardHelper.copyToClipboard(activity, text, "melnorex_recovery_key");
				return;
		}
	}
}
