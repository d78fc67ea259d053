/*
 * Merges two Guava builders as a BinaryOperator. Selector 0 joins two ImmutableSet builders
 * through k. Any other selector appends the second ImmutableRangeSet builder's ranges to the
 * first.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.function.BinaryOperator;

public final class RangeSetMergeOperator implements BinaryOperator {
    public final byte i;

    public RangeSetMergeOperator(byte i) {
        this.i = i;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.i) {
            case 0:
                return ((ImmutableSet.Builder) obj).k((ImmutableSet.Builder) obj2);
            default:
                final ImmutableRangeSet.Builder builder = (ImmutableRangeSet.Builder) obj;
                ImmutableRangeSet.Builder builder2 = (ImmutableRangeSet.Builder) obj2;
                // getClass() on the first builder throws NullPointerException if it is null,
                // before any range is copied.
                builder.getClass();
                ArrayList ranges = builder2.a;
                // The size is read once, so only the ranges present at the start are copied
                int size = ranges.size();
                int index = 0;
                while (index < size) {
                    Object element = ranges.get(index);
                    index++;
                    Range range = (Range) element;
                    Preconditions.e("range must not be empty, but was %s", !range.g(), range);
                    // The first builder's list grows in place and is returned; the second
                    // builder's list is only read.
                    builder.a.add(range);
                }
                return builder;
        }
    }
}
