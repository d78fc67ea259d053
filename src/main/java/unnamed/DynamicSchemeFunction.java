/*
 * java.util.function.Function whose caseId selects one of thirty branches taking a DynamicScheme
 * argument. Most branches cast the argument to DynamicScheme and call getClass on it, which fails
 * with ClassCastException on another type and with NullPointerException on null. After that check,
 * some branches return null and others end by throwing. Case 21 alone yields a value from
 * MaterialDynamicColors.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicSchemeFunction implements Function {
    /**
     * Fixed at construction; values above 28 and negative values fall to the default branch, which
     * checks the argument and returns null.
     */
    public final byte caseId;

    public DynamicSchemeFunction(byte b) {
        this.caseId = b;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.caseId) {
            case 0:
                ((DynamicScheme) obj).getClass();
                return null;
            case 1:
                ((DynamicScheme) obj).getClass();
                throw null;
            case 2:
                ((DynamicScheme) obj).getClass();
                return null;
            case 3:
                throw null;
            case 4:
                ((DynamicScheme) obj).getClass();
                return null;
            case 5:
                throw null;
            case 6:
                ((DynamicScheme) obj).getClass();
                return null;
            case 7:
                throw null;
            case 8:
                ((DynamicScheme) obj).getClass();
                return null;
            case 9:
                ((DynamicScheme) obj).getClass();
                throw null;
            case 10:
                ((DynamicScheme) obj).getClass();
                throw null;
            case 11:
                ((DynamicScheme) obj).getClass();
                return null;
            case 12:
                ((DynamicScheme) obj).getClass();
                throw null;
            case 13:
                ((DynamicScheme) obj).getClass();
                return null;
            case 14:
                throw null;
            case 15:
                ((DynamicScheme) obj).getClass();
                return null;
            case 16:
                throw null;
            case 17:
                ((DynamicScheme) obj).getClass();
                return null;
            case 18:
                throw null;
            case 19:
                ((DynamicScheme) obj).getClass();
                return null;
            case 20:
                throw null;
            case 21:
                // The only branch that returns a non-null value; it neither reads nor checks the
                // argument, so null is accepted here.
                return MaterialDynamicColors.c();
            case 22:
                ((DynamicScheme) obj).getClass();
                return null;
            case 23:
                ((DynamicScheme) obj).getClass();
                throw null;
            case 24:
                ((DynamicScheme) obj).getClass();
                return null;
            case 25:
                ((DynamicScheme) obj).getClass();
                throw null;
            case 26:
                ((DynamicScheme) obj).getClass();
                return null;
            case 27:
                ((DynamicScheme) obj).getClass();
                return null;
            case 28:
                throw null;
            default:
                ((DynamicScheme) obj).getClass();
                return null;
        }
    }

    public DynamicSchemeFunction(MaterialDynamicColors colors, byte b) {
        this.caseId = b;
    }
}
