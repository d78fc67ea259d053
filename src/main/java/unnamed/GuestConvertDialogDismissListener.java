/*
 * Sets the KEY_HAVE_SEEN_CONVERT_GUEST_TO_USER_DIALOG flag in LocalData on every dismissal of the
 * dialog, however the dialog was closed.
 */
package unnamed;

import android.content.DialogInterface;

import net.melnorex.app.data.LocalData;

public final class GuestConvertDialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LocalData.getInstance().putBoolean("KEY_HAVE_SEEN_CONVERT_GUEST_TO_USER_DIALOG", true);
    }
}
