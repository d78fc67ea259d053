package net.melnorex.app.ui.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Called once a photo (kind 0) or video (kind 1) taken with the camera is in the media store: the
 * stored path is cleared and the gallery is read again, so the new item shows up.
 */
public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AGalleryPicker picker;
    public final int kind;

    public MediaScanCompletedListener(AGalleryPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (this.kind == 0) {
            this.picker.cameraImagePath = null;
        } else {
            this.picker.cameraVideoPath = null;
        }
        this.picker.runOnUiThread(new GalleryPickerRunnable(this.picker, 6));
    }
}
