/*
 * Wraps androidx Predicate logic in one object chosen by type. Types 0 and 1 combine two
 * predicates through Predicate's static helpers d and b. Type 2, set only by the second
 * constructor, pairs a Class with a predicate for the IntentSanitizer builder helper e.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
    public final byte type;
    public final Predicate predicate;
    /**
     * Holds the second Predicate for types 0 and 1 and the Class for type 2, which is why it is
     * typed as Object.
     */
    public final Object other;

    public PredicateAdapter(Predicate predicate, Predicate predicate2, byte b) {
        this.type = b;
        this.predicate = predicate;
        this.other = predicate2;
    }

    public PredicateAdapter(Class cls, Predicate predicate) {
        this.type = 2;
        this.other = cls;
        this.predicate = predicate;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        byte b = this.type;
        Predicate predicate = this.predicate;
        Object obj2 = this.other;
        switch (b) {
            case 0:
                return Predicate.d(predicate, (Predicate) obj2, obj);
            case 1:
                return Predicate.b(predicate, (Predicate) obj2, obj);
            default:
                return IntentSanitizer.Builder.e((Class) obj2, predicate, obj);
        }
    }
}
