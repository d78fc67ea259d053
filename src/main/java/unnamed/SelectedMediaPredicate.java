/*
 * Filters MediaMetaData items against a set of selected ids, with the rule chosen by a byte.
 * Selector 0 keeps an item only if its own selected flag is set and its id is in the set. Every
 * other selector checks set membership alone. The REQUEST_CODE reads do not affect the result.
 */
package unnamed;

import java.util.HashSet;
import java.util.function.Predicate;

import net.melnorex.app.ui.MediaMetaData;
import net.melnorex.app.ui.activities.AFrameMediaGallery;

public final class SelectedMediaPredicate implements Predicate {
    private final byte type;
    private final HashSet selectedIds;

    public SelectedMediaPredicate(HashSet selectedIds, byte type) {
        this.type = type;
        this.selectedIds = selectedIds;
    }

    @Override
    public final boolean test(Object obj) {
        byte type = this.type;
        HashSet selectedIds = this.selectedIds;
        MediaMetaData meta = (MediaMetaData) obj;
        switch (type) {
            case 0:
                int i = AFrameMediaGallery.REQUEST_CODE;
                // For example, an item whose id is in the set but whose selected flag is false
                // gives false here and true under selector 1.
                return meta.selected && selectedIds.contains(meta.id);
            case 1:
                int i2 = AFrameMediaGallery.REQUEST_CODE;
                return selectedIds.contains(meta.id);
            default:
                int i3 = AFrameMediaGallery.REQUEST_CODE;
                return selectedIds.contains(meta.id);
        }
    }
}
