package unnamed;

import java.util.function.Predicate;

import net.melnorex.app.data.cache.Media;
import net.melnorex.app.ui.MediaMetaData;
import net.melnorex.app.ui.activities.AFrameMediaGallery;

/**
 * Predicate for filtering media in AFrameMediaGallery.
 */
public final class MediaFilterPredicate implements Predicate {
    public final byte mode;
    public final AFrameMediaGallery gallery;

    /**
     * @param gallery The gallery instance
     * @param mode 0 for filtering by selected media IDs, 1 for filtering by media type, otherwise filtering out disabled media IDs
     */
    public MediaFilterPredicate(AFrameMediaGallery gallery, byte mode) {
        this.mode = mode;
        this.gallery = gallery;
    }

    @Override
    public final boolean test(Object o) {
        // Mode fixes the element type: MediaMetaData for 0, Media for 1, and a Long media id
        // otherwise. A mismatched element throws ClassCastException.
        switch (mode) {
            case 0: {
                var metaData = (MediaMetaData) o;
                // Unavailable media fail even when selected. The id is boxed so the lookup matches
                // Long keys.
                return metaData.available && gallery.selectedMediaIds.contains(Long.valueOf(metaData.mediaId));
            }
            case 1: {
                var media = (Media) o;
                // When both showVideos and showPhotos are false, nothing passes.
                return (media.isVideo() && gallery.showVideos) || (!media.isVideo() && gallery.showPhotos);
            }
            default: {
                var mediaId = (Long) o;
                // An empty disabled list lets every id through.
                return gallery.disabledMedia.stream().noneMatch(new MediaIdPredicate(mediaId, (byte) 1));
            }
        }
    }
}
