/*
 * Click handler for the frame media gallery, with five behaviours chosen by the type byte. These
 * are a filter popup, confirming an update or delete of selected media, toggling selection mode,
 * and scrolling back to the top. Every branch reads or changes state on the stored gallery
 * activity, whose selection list is null when selection mode is off.
 */
package unnamed;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.ArrayList;
import java.util.HashSet;

import net.melnorex.app.R;
import net.melnorex.app.ui.ManageRemoteHelper;
import net.melnorex.app.ui.ViewHelper;
import net.melnorex.app.ui.activities.AFrameMediaGallery;
import net.melnorex.app.ui.activities.GalleryMenuItemListener;

public final class GalleryClickListener implements View.OnClickListener {
    public final AFrameMediaGallery gallery;
    public final byte type;

    public GalleryClickListener(AFrameMediaGallery aFrameMediaGallery, byte b) {
        this.type = b;
        this.gallery = aFrameMediaGallery;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The filter button is marked selected while the popup is open; the dismiss
                // callback, TaggedCallback3 of type 5, receives the gallery.
                this.gallery.binding.filterButton.setSelected(true);
                PopupMenu popupMenu = new PopupMenu(this.gallery, this.gallery.binding.filterButton, 80);
                popupMenu.inflate(2131689488);
                Menu menu = popupMenu.getMenu();
                // The check marks mirror the gallery's current filter flags;
                // GalleryMenuItemListener handles the user's changes.
                menu.findItem(R.id.frame_filter_videos).setChecked(this.gallery.filterVideos);
                menu.findItem(R.id.frame_filter_photos).setChecked(this.gallery.filterPhotos);
                popupMenu.setOnMenuItemClickListener(new GalleryMenuItemListener(this.gallery));
                popupMenu.setOnDismissListener(new TaggedCallback3((byte) 5, this.gallery));
                popupMenu.show();
                return;
            case 1:
                ViewHelper.debounce(view);
                // Copies the selection, so the callback works on a snapshot even if the gallery's
                // list later changes; a null selection becomes an empty set.
                HashSet hashSet = this.gallery.selection != null ? new HashSet(this.gallery.selection) : new HashSet();
                // true when none of the gallery items is in the selection
                boolean z = !this.gallery.mediaItems.stream().anyMatch(new SelectedMediaPredicate(hashSet, (byte) 0));
                // With nothing selected the set is empty, anyMatch returns false and z is true;
                // the same flag goes to both confirmUpdate and the callback.
                ManageRemoteHelper.confirmUpdate(this.gallery, this.gallery.frameId, this.gallery.selection, z, new MediaSelectionCallback(this.gallery, hashSet, z));
                return;
            case 2:
                ViewHelper.debounce(view);
                HashSet hashSet2 = this.gallery.selection != null ? new HashSet(this.gallery.selection) : new HashSet();
                ManageRemoteHelper.confirmDelete(this.gallery, this.gallery.frameId, this.gallery.selection, new GalleryDeleteCallback(this.gallery, hashSet2));
                return;
            case 3:
                // A null selection enters selection mode with an empty list. Otherwise selection
                // mode is left and drag state and selected ids are cleared. Both paths then
                // refresh the selection UI and the whole adapter.
                if (this.gallery.selection == null) {
                    this.gallery.selection = new ArrayList();
                } else {
                    this.gallery.selection = null;
                    this.gallery.multiSelectHelper.dragSelecting = false;
                    this.gallery.multiSelectHelper.selectedIds.clear();
                }
                this.gallery.updateSelectionUi();
                this.gallery.adapter.notifyDataSetChanged();
                return;
            default:
                this.gallery.binding.appBar.setExpanded(true);
                this.gallery.binding.recyclerView.scrollToPosition(0);
                return;
        }
    }
}
