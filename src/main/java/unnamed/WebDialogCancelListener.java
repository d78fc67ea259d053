/*
 * Relays a cancel from the dialog interface to the stored WebDialog by calling its cancel method.
 */
package unnamed;

import android.content.DialogInterface;

import com.facebook.internal.WebDialog;

public final class WebDialogCancelListener implements DialogInterface.OnCancelListener {
    public final WebDialog dialog;

    public WebDialogCancelListener(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        WebDialog webDialog = this.dialog;
        webDialog.cancel();
    }
}
