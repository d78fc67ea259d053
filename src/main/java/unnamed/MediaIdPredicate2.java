/*
 * Predicate that matches MediaMetaData entries whose mediaId equals the id given at construction;
 * with id 42, only entries whose mediaId is 42 pass the test.
 */
package unnamed;

import java.util.function.Predicate;

import net.melnorex.app.ui.MediaMetaData;
import net.melnorex.app.ui.activities.AFrameMediaGallery;

public final class MediaIdPredicate2 implements Predicate {
    public final long mediaId;

    public MediaIdPredicate2(long mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public final boolean test(Object obj) {
        MediaMetaData mediaMetaData = (MediaMetaData) obj;
        // Reading the field makes sure AFrameMediaGallery is initialized.
        int galleryValue = AFrameMediaGallery.DEFAULT_INDEX_CODE;
        return mediaMetaData.mediaId == this.mediaId;
    }
}
