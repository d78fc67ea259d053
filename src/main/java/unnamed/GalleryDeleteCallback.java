/*
 * Updates a media gallery after a delete request reports its result; a false result leaves the
 * gallery untouched.
 */
package unnamed;

import java.util.HashSet;

import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.ui.activities.AFrameMediaGallery;

public final class GalleryDeleteCallback implements SDGController.SuccessCallback {
    public final AFrameMediaGallery gallery;
    public final HashSet pendingIds;

    public GalleryDeleteCallback(AFrameMediaGallery aFrameMediaGallery, HashSet hashSet) {
        this.gallery = aFrameMediaGallery;
        this.pendingIds = hashSet;
    }

    @Override // net.melnorex.app.sdg.SDGController.SuccessCallback
    public final void onResult(boolean success) {
        int i = AFrameMediaGallery.DEFAULT_CODE;
        if (success) {
            AFrameMediaGallery aFrameMediaGallery = this.gallery;
            // Drops every item that the SelectionFilter built from pendingIds accepts.
            aFrameMediaGallery.mediaItems.removeIf(new SelectionFilter(this.pendingIds, (byte) 1));
            // More items are requested unless both allLoaded and endReached are already true; the
            // views are refreshed afterwards in either case.
            if (!aFrameMediaGallery.allLoaded || !aFrameMediaGallery.endReached) {
                aFrameMediaGallery.loadMore();
            }
            aFrameMediaGallery.refreshViews();
        }
    }
}
