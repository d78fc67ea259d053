/*
 * Acts as the accumulator step when collecting into Guava immutable builders: the first argument
 * is the builder and the second the element, and kind chooses a set, range set or list builder.
 * The instance keeps no state besides kind, so one instance can serve every element of a
 * collection.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Range;

import java.util.function.BiConsumer;

/**
 * Collector accumulator adding an element to an immutable collection builder; {@code kind} selects the builder type.
 */
public final class BuilderAccumulator implements BiConsumer {
    /**
     * 0 adds to an ImmutableSet.Builder, 1 to an ImmutableRangeSet.Builder, and any other value to
     * an ImmutableList.Builder.
     */
    public final byte kind;

    public BuilderAccumulator(byte kind) {
        this.kind = kind;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((ImmutableSet.Builder) obj).add(obj2);
                return;
            case 1:
                ImmutableRangeSet.Builder builder = (ImmutableRangeSet.Builder) obj;
                Range range = (Range) obj2;
                // Fails with the message when range.g() is true, so the range reaches the builder
                // only when the check passes.
                Preconditions.e("range must not be empty, but was %s", true ^ range.g(), range);
                // Adds to the builder's field a directly rather than through an add method.
                builder.a.add(range);
                return;
            default:
                ((ImmutableList.Builder) obj).add(obj2);
                return;
        }
    }
}
