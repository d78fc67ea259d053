/*
 * Wraps one string in an androidx Predicate used for IntentSanitizer rules, with kind choosing the
 * check.
 */
package unnamed;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate implements Predicate {

    // Selects which sanitizer check is applied.
    public final byte kind;

    public final String value;

    public IntentSanitizerPredicate(String str, byte kind) {
        this.kind = kind;
        this.value = str;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // Kind 1 is an exact, case-sensitive match of the tested string against the stored value.
        // Kinds 0, 2, 3 and 4 hand the tested Uri or ComponentName, plus the value, to Builder
        // helpers. Any other kind uses the default helper, so the tested object must be a Uri
        // there.
        switch (this.kind) {
            case 0:
                return IntentSanitizer.Builder.g((Uri) obj, this.value);
            case 1:
                return this.value.equals((String) obj);
            case 2:
                return IntentSanitizer.Builder.c(this.value, (ComponentName) obj);
            case 3:
                return IntentSanitizer.Builder.n((Uri) obj, this.value);
            case 4:
                return IntentSanitizer.Builder.d((Uri) obj, this.value);
            default:
                return IntentSanitizer.Builder.h((Uri) obj, this.value);
        }
    }
}
