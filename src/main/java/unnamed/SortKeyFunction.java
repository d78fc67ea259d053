/*
 * Turns an element into an int sort key by looking up its position in a captured map. Any variant
 * other than 0 keys Media by id and unboxes the result, so an id missing from the map throws
 * NullPointerException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.ToIntFunction;

import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.calendar.ASendEventTo;

public final class SortKeyFunction implements ToIntFunction {
    public final Map positions;
    public final byte variant;

    public SortKeyFunction(Map positions, byte variant) {
        this.variant = variant;
        this.positions = positions;
    }

    @Override
    public final int applyAsInt(Object o) {
        switch (this.variant) {
            default: {
                return (Integer)this.positions.get(((Media)o).getId());
            }
            case 0: {
                final int none = ASendEventTo.DEFAULT_CODE;
                // Friends whose peer id is absent get Integer.MAX_VALUE, which places them after
                // every listed friend in ascending order. This path needs the map to be a HashMap.
                return (Integer)((HashMap)this.positions).getOrDefault(((Friend)o).getPeerId(), Integer.MAX_VALUE);
            }
        }
    }
}
