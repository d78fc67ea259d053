/*
 * Handles the picture popup menu of the event creation screen. One item launches the system photo
 * picker limited to images. The other clears the chosen picture and returns the screen to its
 * placeholder state.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.calendar.ACreateEvent;
import net.melnorex.app.ui.gallery.GalleryHelper;

public final class CreateEventMenuListener
        implements PopupMenu.OnMenuItemClickListener {
    public final ACreateEvent event;

    public CreateEventMenuListener(ACreateEvent activity) {
        this.event = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int noneValue = ACreateEvent.NONE;
        int itemId = menuItem.getItemId();
        ACreateEvent activity = this.event;
        // Returning true marks the item as handled; any other id returns false, leaving the click
        // unhandled here.
        if (itemId == R.id.profile_picture_choose_photo) {
            activity.pickPhotoLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            return true;
        }
        if (itemId == R.id.profile_picture_remove) {
            activity.selectedPicture = null;
            // Dropping the touch listener means the hidden preview no longer reacts to touches.
            activity.binding.picturePreview.setOnTouchListener(null);
            // Both picture offsets go back to 0.5 together with the cleared picture, so no stale
            // offsets remain for the next one.
            activity.pictureTx = 0.5F;
            activity.pictureTy = 0.5F;
            // 8 is View.GONE and 0 is View.VISIBLE: preview and button leave the layout, and the
            // placeholder is shown in their place.
            activity.binding.picturePreview.setVisibility(8);
            GalleryHelper.clearImage(activity.binding.picturePreview);
            activity.binding.pictureButton.setVisibility(8);
            activity.binding.picturePlaceholder.setVisibility(0);
            return true;
        }
        return false;
    }
}
