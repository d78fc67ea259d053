/*
 * Matches items against one media id. Type 0 tests cached media objects, and any other type tests
 * UI metadata entries.
 */
package unnamed;

import java.util.function.Predicate;

import net.melnorex.app.data.cache.Media;
import net.melnorex.app.ui.MediaMetaData;
import net.melnorex.app.ui.activities.AFrameMediaGallery;

public final class MediaIdPredicate implements Predicate {
    public final byte type;
    public final Long id;

    public MediaIdPredicate(Long l, byte b) {
        this.type = b;
        this.id = l;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        byte b = this.type;
        Long l = this.id;
        switch (b) {
            case 0: {
                Media media = (Media) obj;
                int i = AFrameMediaGallery.DEFAULT_INDEX_CODE;
                // The id is unboxed on every test, so a null id throws NullPointerException. An
                // object that is not of the type the byte expects makes the cast throw
                // ClassCastException.
                return media.getId() == l.longValue();
            }
            default: {
                MediaMetaData data = (MediaMetaData) obj;
                int i = AFrameMediaGallery.DEFAULT_INDEX_CODE;
                return data.mediaId == l.longValue();
            }
        }
    }
}
