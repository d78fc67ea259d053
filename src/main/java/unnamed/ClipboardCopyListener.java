/*
 * Copies a fixed text to the clipboard on click, with a label chosen by type. Types 0 and 1 use
 * the pairing code label, and type 2 or any other value uses the recovery key label.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import net.melnorex.app.utilities.ClipboardHelper;

public final class ClipboardCopyListener implements View.OnClickListener {
    public final byte type;
    public final Activity activity;
    public final String text;

    /**
     * The text is fixed at construction, so copying a different value needs a new listener.
     */
    public ClipboardCopyListener(Activity activity, String str, byte b) {
        this.type = b;
        this.activity = activity;
        this.text = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.type;
        String str = this.text;
        Activity activity = this.activity;
        switch (b) {
            case 0:
                ClipboardHelper.copyToClipboard(activity, str, "picturebox_pairing_code");
                return;
            case 1:
                ClipboardHelper.copyToClipboard(activity, str, "picturebox_pairing_code");
                return;
            case 2:
                ClipboardHelper.copyToClipboard(activity, str, "picturebox_recovery_key");
                return;
            default:
                ClipboardHelper.copyToClipboard(activity, str, "picturebox_recovery_key");
                return;
        }
    }
}
