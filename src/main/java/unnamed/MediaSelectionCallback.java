/*
 * Applies the result of an availability change to a media gallery. On success, each loaded media
 * item whose id is in selectedIds gets its available flag set to selected; the filter is then
 * reapplied when needed and the views are refreshed. On failure nothing changes.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.ui.MediaMetaData;
import net.melnorex.app.ui.activities.AFrameMediaGallery;

final public class MediaSelectionCallback implements SDGController.SuccessCallback {

    final public AFrameMediaGallery activity;

    final public HashSet selectedIds;

    final public boolean selected;

    public MediaSelectionCallback(final AFrameMediaGallery activity, final HashSet selectedIds, final boolean selected){

        this.activity = activity;

        this.selectedIds = selectedIds;

        this.selected = selected;

    }

    @Override
    public final void onResult(final boolean success){

        int i = AFrameMediaGallery.STABLE;

        if (success){

            AFrameMediaGallery activity = this.activity;
            Iterator iterator = activity.mediaItems.iterator();

            while (iterator.hasNext()){

                MediaMetaData mediaMetaData = (MediaMetaData) iterator.next();

                Long id = mediaMetaData.mediaId;

                // The set is searched with the boxed Long id, so it must hold Long values; an
                // Integer of equal value would not match.
                if (this.selectedIds.contains(id)){

                    mediaMetaData.available = this.selected;

                }

            }

            // With both filters on, every item is shown anyway, so refiltering is needed only when
            // one kind is hidden.
            if (!activity.showAvailable || !activity.showUnavailable){

                activity.applyFilter();

            }

            activity.updateViews();

        }

    }

}
