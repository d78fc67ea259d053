/*
 * Predicate whose kind byte selects which test the argument is run through. Kinds 0 to 10 call
 * IntentSanitizer.Builder static helpers, first casting the argument to the ComponentName, String,
 * Uri or ClipData each one expects. Every other value uses Predicate.e.
 */
package unnamed;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerFilter implements Predicate {
    public final byte kind;

    public IntentSanitizerFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // The cast is chosen by kind, not by the argument, so an argument of the wrong type throws
        // ClassCastException instead of returning false.
        switch (kind) {
            case 0:
                return IntentSanitizer.Builder.j((android.content.ComponentName) obj);
            case 1:
                return IntentSanitizer.Builder.i(obj);
            case 2:
                return IntentSanitizer.Builder.p((String) obj);
            case 3:
                return IntentSanitizer.Builder.l((android.net.Uri) obj);
            case 4:
                return IntentSanitizer.Builder.b((String) obj);
            case 5:
                return IntentSanitizer.Builder.k((String) obj);
            case 6:
                return IntentSanitizer.Builder.f((String) obj);
            case 7:
                return IntentSanitizer.Builder.a((android.content.ComponentName) obj);
            case 8:
                return IntentSanitizer.Builder.m((android.net.Uri) obj);
            case 9:
                return IntentSanitizer.Builder.q((android.content.ClipData) obj);
            case 10:
                return IntentSanitizer.Builder.o(obj);
            // Catches every kind outside 0 to 10; kinds 1 and 10 and this branch pass the argument
            // on uncast.
            default:
                return Predicate.e(obj);
        }
    }
}
