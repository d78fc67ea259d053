package net.melnorex.app.ui.activities;

import android.content.DialogInterface;

/**
 * Dialog button that only closes its dialog. The kind tells the callers apart; every kind
 * dismisses.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
