/*
 * Deferred UI steps for the gallery picker screen, chosen by mode and run against the activity's
 * views. The steps are: syncing the overlay to the image size, showing a selection-limit snackbar
 * with an action, clicking the done button, showing a timed snackbar with an action, padding the
 * fragment area clear of the selection button, and opening the media dialog.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.media.LocalMediaHandler;

public final class GalleryPickerRunnable implements Runnable {

    public final byte mode;

    public final AGalleryPicker activity;

    public GalleryPickerRunnable(AGalleryPicker activity,
                          byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0:
                // The image size is read at run time, so it reflects the image view's state when
                // this runs, not when the task was created.
                activity.binding.imageOverlay.setImageSize(activity.binding.imageView.getImageWidth(), activity.binding.imageView.getImageHeight());
                break;

            case 1:
                TextView button = activity.binding.selectionButton;
                // The message embeds the current selection limit. Anchoring to the selection
                // button places the snackbar above it rather than over it.
                Snackbar snackbar = SnackbarHelper.makeSnackbar(activity, button, activity.getString(2131953144, GallerySelectionManager.getSelectionLimit()), Snackbar.LENGTH_LONG);
                snackbar.setAnchorView(activity.binding.selectionButton);
                snackbar.setAction(activity.getString(2131953090), new GalleryUndoListener(activity, (byte) 5));
                snackbar.show();
                break;

            case 2:
                activity.binding.doneButton.callOnClick();
                break;

            case 3:
                // A 5000 ms duration is passed directly instead of a LENGTH constant.
                Snackbar s = SnackbarHelper.makeSnackbar(activity, activity.binding.snackbarContainer, activity.getString(2131952709), 5000);
                final GalleryUndoListener undoListener = new GalleryUndoListener(activity, (byte) 4);
                s.setAction(s.context.getText(2131952710), undoListener);
                s.show();
                break;

            case 4:
                // The bottom padding is the button height plus twice a dimension. For a 120 px
                // button and a 16 px dimension that is 120 + 32 = 152 px.
                activity.binding.fragmentContainer.setPadding(0, 0, 0, activity.binding.selectionButton.getHeight() + activity.getResources().getDimensionPixelSize(2131165394) * 2);
                break;

            default:
                // With no media the dialog stays hidden, and a null dialog is skipped as well.
                if (LocalMediaHandler.getInstance().mediaCount <= 0) break;

                if (null != activity.mediaDialog) activity.mediaDialog.show();
                break;
        }
    }

}
