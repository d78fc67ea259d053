package net.melnorex.app.ui.activities;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Dialog buttons of the gallery picker: 0 closes the greetings intro and enters greetings mode,
 * 1 asks for the media permissions (request 2056), any other just closes the dialog.
 */
public final class GalleryDialogClickListener implements DialogInterface.OnClickListener {
    public final AGalleryPicker picker;
    public final int kind;

    public GalleryDialogClickListener(AGalleryPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                this.picker.setMode(AGalleryPicker.Mode.GREETINGS);
                break;
            case 1:
                ActivityCompat.requestPermissions(this.picker, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 2056);
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
}
