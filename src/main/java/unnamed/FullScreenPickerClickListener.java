/*
 * Handles a click in the full-screen picker, branching on a mode byte fixed at construction. In
 * mode 0 it disables the picker's fab, then opens AAddRecipients with a delivery action, animating
 * from the image on the currently shown pager page when that view can be found. Any other mode
 * hands the picker to IntentHelper to open the subscription screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.Collection;
import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.ui.activities.AFullScreenImagePicker;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.IntentHelper;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalVideo;

/**
 * Click handler for the full-screen picker. Mode 0 starts sending the selection, and any other
 * mode (1, the limit snackbar's see-plans action) opens the subscription page for MORE_PHOTOS.
 */
public final class FullScreenPickerClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; 0 selects the send path, and every other value selects the
     * subscription path.
     */
    public final byte mode;
    public final AFullScreenImagePicker picker;

    public FullScreenPickerClickListener(AFullScreenImagePicker aFullScreenImagePicker, byte mode) {
        this.mode = mode;
        this.picker = aFullScreenImagePicker;
    }

    @Override
    public final void onClick(View view) {
        String folderSource;
        byte currentMode = this.mode;
        AFullScreenImagePicker aFullScreenImagePicker = this.picker;
        switch (currentMode) {
            case 0:
                // The fab's enabled state works as a one-shot guard: it is disabled before
                // launching, so later mode-0 clicks do nothing until something re-enables it.
                if (aFullScreenImagePicker.binding.fab.isEnabled()) {
                    aFullScreenImagePicker.binding.fab.setEnabled(false);
                    if (LocalData.getInstance().getLastSelectedFolder().isTreeUri()) {
                        folderSource = "imported";
                    } else {
                        folderSource = "allphotos";
                    }
                    Collection<LocalMedia> selection = GallerySelectionManager.getInstance().getSelectedItems();
                    Intent intent = new Intent(aFullScreenImagePicker, AAddRecipients.class);
                    intent.setAction("FROM_FULL_SCREEN_GALLERY_DELIVERY");
                    // Pages are looked up by their media item as tag, using the item at the
                    // pager's current index; if that page is not attached, page is null.
                    View page = aFullScreenImagePicker.pager.findViewWithTag(aFullScreenImagePicker.media.get(aFullScreenImagePicker.pager.getCurrentItem()));
                    View view2 = page != null ? page.findViewById(R.id.image) : null;
                    // A found image view becomes the shared element under the name "image";
                    // otherwise a scene transition with no shared element is used.
                    if (view2 != null) {
                        aFullScreenImagePicker.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(aFullScreenImagePicker, view2, "image").toBundle());
                    } else {
                        aFullScreenImagePicker.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(aFullScreenImagePicker).toBundle());
                    }
                }
                break;
            default:
                // The picker serves as the starting context, and the fixed code 3 is passed
                // through unchanged.
                IntentHelper.startSubscriptionActivity(aFullScreenImagePicker, 3);
                break;
        }
    }
}
