/*
 * Applies a picked picture to the event-creation screen in two steps. Mode 0 only posts a mode 1
 * copy of itself to the activity's main handler. Mode 1 persists read access for the URI when
 * needed, stores it as the selected picture, swaps the placeholder for the preview, resets the
 * picture offsets and shows the picture.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.melnorex.app.ui.activities.calendar.ACreateEvent;
import net.melnorex.app.utilities.media.LocalPicture;

public final class EventPictureRunnable implements Runnable {

    public final byte mode;

    public final ACreateEvent activity;

    public final Uri uri;

    public EventPictureRunnable(ACreateEvent activity, Uri uri, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0:
                // Posting moves all the view updates onto the thread served by the main handler.
                activity.mainHandler.post(new EventPictureRunnable(activity, uri, (byte) 1));
                break;

            default:
                // By the time the posted task runs, the screen may be closing or its binding
                // cleared. In either case every update is skipped, including re-enabling the
                // button.
                if (activity.isFinishing() || activity.isDestroyed()) break;
                if (null == activity.binding) break;

                activity.binding.pictureButton.setEnabled(true);

                final String authority = uri.getAuthority();

                // Only URIs whose authority is exactly "media" get a persistable read grant. Other
                // URIs keep whatever access they already had.
                if ("media".equals(authority)) {
                    final ContentResolver contentResolver = activity.getContentResolver();
                    contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                // The picture is stored before the offsets are reset and before showPicture reads
                // it.
                activity.selectedPicture = new LocalPicture(uri);

                activity.binding.picturePlaceholder.setVisibility(View.GONE);
                activity.binding.picturePreview.setVisibility(View.VISIBLE);

                // The image should be centred by default
                activity.pictureTx = 0.5f;
                activity.pictureTy = 0.5f;

                activity.showPicture(activity.selectedPicture);
                activity.binding.pictureButton.setVisibility(View.VISIBLE);
                break;
        }
    }

}
