package net.melnorex.app.utilities;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog, such as an OK or Cancel button. The kind names the
 * dialog the button belongs to; every kind closes the dialog the same way.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
