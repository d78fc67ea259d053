/*
 * Supplies a fresh or empty collection chosen by kind: a new mutable LinkedHashSet, an empty
 * ImmutableSet, a new ImmutableRangeSet builder, or an empty ImmutableList for kinds 0 to 3.
 */
package unnamed;


import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;

import java.util.LinkedHashSet;
import java.util.function.Supplier;

public final class CollectionFactory implements Supplier {
    public final byte kind;

    public CollectionFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return ImmutableSet.of();
            case 2:
                return new ImmutableRangeSet.Builder();
            case 3:
                return ImmutableList.of();
        }
        // Any other kind yields null instead of throwing.
        return null;
    }
}
