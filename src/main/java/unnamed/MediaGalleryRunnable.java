/*
 * Runs one of three actions on an AFrameMediaGallery, chosen by the type code: clearing the
 * selection and redrawing the affected rows, reloading the media, or padding the media list to
 * make room for the bottom bar.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import net.melnorex.app.databinding.ActivityFrameMediaGalleryBinding;
import net.melnorex.app.ui.MediaMetaData;
import net.melnorex.app.ui.activities.AFrameMediaGallery;

public final class MediaGalleryRunnable implements Runnable {
    /**
     * Which action this runnable performs.
     */
    public final byte type;
    /**
     * The {@link AFrameMediaGallery} instance.
     */
    public final AFrameMediaGallery gallery;

    /**
     * Instantiates a new {@link MediaGalleryRunnable}.
     *
     * @param gallery The gallery reference.
     * @param type    Which action this runnable performs.
     */
    public MediaGalleryRunnable(AFrameMediaGallery gallery, final byte type) {
        this.type = type;
        this.gallery = gallery;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                HashSet selected = this.gallery.selectedMedia;
                // The predicate gets its own copy because the live set is cleared right after; the
                // filtered list is collected before that happens.
                HashSet selectedCopy = new HashSet(selected);
                List removedMedia = (List) this.gallery.mediaItems.stream().filter(new SetPredicate(selectedCopy, (byte) 2)).collect(Collectors.toList());
                selected.clear();

                // Each collected item is looked up again with indexOf so the adapter redraws only
                // that row; if the list holds equal items, the first one's position is used.
                for (Object obj : removedMedia) {
                    MediaMetaData mediaMetaData = (MediaMetaData) obj;
                    int position = this.gallery.mediaItems.indexOf(mediaMetaData);
                    this.gallery.adapter.notifyItemChanged(position);
                }
                return;
            case 1:
                this.gallery.reloadMedia();
                return;
            // The bottom padding equals the bar's height at run time; before layout, getHeight
            // returns 0, so no padding is added.
            default:
                ((ActivityFrameMediaGalleryBinding) this.gallery.binding).mediaList.setPadding(0, 0, 0, ((ActivityFrameMediaGalleryBinding) this.gallery.binding).bottomBar.rootView.getHeight());
        }

    }
}
