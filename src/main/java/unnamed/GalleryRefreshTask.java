/*
 * Runnable that performs one of two gallery-picker updates, chosen by the type byte given at
 * construction. Type 0 calls the picker view model's n.b with the media id and false. Any other
 * type finds the media in the gallery adapter's item list and asks the adapter to rebind that row
 * with a STATE_CHANGED payload, so only that row updates and the whole list is not redrawn.
 */
package unnamed;

import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.utilities.GalleryListAdapter;
import net.melnorex.app.utilities.media.LocalMedia;

public final class GalleryRefreshTask implements Runnable {
    public final byte type;
    public final AGalleryPicker picker;
    public final LocalMedia media;

    public GalleryRefreshTask(AGalleryPicker aGalleryPicker, LocalMedia localMedia, byte type) {
        this.type = type;
        this.picker = aGalleryPicker;
        this.media = localMedia;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AGalleryPicker aGalleryPicker = this.picker;
                aGalleryPicker.viewModel.n.b(this.media.getId(), false);
                return;
            default:
                GalleryListAdapter galleryListAdapter = this.picker.galleryAdapter;
                // indexOf matches by equals, so a media item no longer in the list gives -1, and
                // nothing is refreshed.
                int index = galleryListAdapter.items.indexOf(this.media);
                if (index != -1) {
                    // The adapter position is shifted by one relative to the item list
                    galleryListAdapter.notifyItemChanged(index + 1, "STATE_CHANGED");
                }
                return;
        }
    }
}
