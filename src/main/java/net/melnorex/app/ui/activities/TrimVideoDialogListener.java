package net.melnorex.app.ui.activities;

import android.content.DialogInterface;

/**
 * OK of the trim screen's error dialogs (0: the video can't be played, 1: the video is too
 * short): the screen is left the way the back button leaves it.
 */
public final class TrimVideoDialogListener implements DialogInterface.OnClickListener {
    public final ATrimVideo activity;
    public final int kind;

    public TrimVideoDialogListener(ATrimVideo activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
