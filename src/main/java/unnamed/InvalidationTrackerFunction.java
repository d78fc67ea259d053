/*
 * Wraps an InvalidationTracker as a zero-argument Kotlin function; the kind byte set at
 * construction picks the static helper that invoke calls. Kind 0 maps to c, kind 1 to a, and any
 * other value to b, with the result returned as is.
 */
package unnamed;

import androidx.room.InvalidationTracker;

import kotlin.jvm.functions.Function0;

public final class InvalidationTrackerFunction implements Function0 {

    public final byte kind;

    public final InvalidationTracker tracker;

    public InvalidationTrackerFunction(InvalidationTracker invalidationTracker, byte b) {
        this.kind = b;
        this.tracker = invalidationTracker;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return InvalidationTracker.c(this.tracker);
            case 1:
                return InvalidationTracker.a(this.tracker);
            default:
                return InvalidationTracker.b(this.tracker);
        }
    }
}
