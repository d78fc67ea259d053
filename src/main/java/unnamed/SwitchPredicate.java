/*
 * androidx Predicate whose test is chosen by the flag and applied against one stored target: a
 * clip-item predicate, a ComponentName, a value for two static Predicate helpers, or a UriMatcher.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class SwitchPredicate implements Predicate {
    private final byte $flag;
    private final Object target;

    public SwitchPredicate(byte flag, Object target) {
        this.$flag = flag;
        this.target = target;
    }

    @Override
    public final boolean test(Object value) {
        byte flag = this.$flag;
        Object target = this.target;
        // Flag 0 delegates to the stored java.util.function.Predicate, and flag 1 compares with
        // equals; flags 2 and 3 call Predicate.c and Predicate.a; any other flag uses
        // UriMatcherCompat.a. A value of the wrong type throws ClassCastException.
        switch (flag) {
            case 0:
                return ((java.util.function.Predicate) target).test((ClipData.Item) value);
            case 1:
                return ((ComponentName) target).equals((ComponentName) value);
            case 2:
                return Predicate.c(target, value);
            case 3:
                return Predicate.a((Predicate) target, value);
            default:
                return UriMatcherCompat.a((UriMatcher) target, (Uri) value);
        }
    }
}
