package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.media.LocalFolder;
import net.melnorex.app.utilities.media.LocalMediaHandler;

/**
 * Called when the media scanner finishes a file. The gallery picker is then refreshed so it shows
 * the media folder.
 */
public final class GalleryScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final byte kind;
    public final AGalleryPicker picker;

    /**
     * Create a new gallery scan listener
     * @param activity Gallery picker to update once the scan has completed
     * @param ty Kind of this listener
     */
    public GalleryScanListener(AGalleryPicker activity, byte ty) {
        kind = ty;
        picker = activity;
    }

    /**
     * Reloads the gallery media and selects the media folder in the picker.
     * @param path The path of the file that has been scanned.
     * @param uri The content:// URI for the scanned file.
     */
    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
        // Every kind takes the same branch, so the kind byte has no effect here.
        switch (kind) {
            default:
                LocalMediaHandler.getInstance().queryGalleryMedia();
                LocalFolder folder = new LocalFolder(FileHelper.mediaDirectory);
                // The folder is saved as the last selected one before the picker is told, so the
                // stored value and the UI agree.
                LocalData.getInstance().putString("LAST_SELECTED_IMAGE_FOLDER", folder.getId());
                // Scan callbacks may arrive off the main thread, so the picker update is posted to
                // the UI thread.
                picker.runOnUiThread(new FolderSelectedRunnable(picker, folder, (byte) 2));
                break;
        }
    }
}
