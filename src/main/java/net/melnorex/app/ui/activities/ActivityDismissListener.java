package net.melnorex.app.ui.activities;

import android.content.DialogInterface;

/**
 * Runs when the gallery picker's folder progress dialog was cancelled (kind 0): the picker falls
 * back to the storage root, so the folder that was being read is no longer shown.
 */
public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final AGalleryPicker picker;
    public final int kind;

    public ActivityDismissListener(AGalleryPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.picker.folderProgressDialog = null;
        this.picker.saveLastSelectedFolder();
    }
}
