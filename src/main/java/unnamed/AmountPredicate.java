/*
 * Integer predicate that passes each tested value to one of three static AmountFormats checks,
 * chosen by the kind byte fixed at construction.
 */
package unnamed;

import com.dornetia.sdk.contrib.threeteen.AmountFormats;

public final class AmountPredicate
        implements AmountFormats.IntPredicate {
    public final byte kind;

    public AmountPredicate(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(int value) {
        byte kind = this.kind;
        if (kind == 0) return AmountFormats.c(value);
        if (kind == 1) return AmountFormats.a(value);
        // Any kind other than 0 or 1 falls through to this check.
        return AmountFormats.b(value);
    }
}
