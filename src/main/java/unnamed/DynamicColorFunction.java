/*
 * Maps a DynamicScheme to a color value chosen by kind, as a java.util.function.Function for
 * Material's dynamic color utilities. Only two kinds build a result: 14 returns a DynamicColor
 * named background whose two function arguments are new instances of this class with kinds 7 and
 * 8, and 24 returns MaterialDynamicColors.c().
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final byte kind;

    public DynamicColorFunction(MaterialDynamicColors materialDynamicColors, byte b) {
        this.kind = b;
    }

    public DynamicColorFunction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object apply(Object obj) {
        byte kind = this.kind;
        // The cast happens before the switch, so an argument that is not a DynamicScheme throws
        // ClassCastException for every kind, even 14 and 24, which ignore the scheme; a null
        // passes the cast.
        DynamicScheme scheme = (DynamicScheme) obj;
        return switch (kind) {
            case 0 -> throw null;
            case 1 -> throw null;
            case 2 -> {
                // getClass() on the scheme throws NullPointerException for a null argument, so
                // these kinds reject null before yielding.
                scheme.getClass();
                yield null;
            }
            case 3 -> throw null;
            case 4 -> throw null;
            case 5 -> {
                scheme.getClass();
                yield null;
            }
            case 6 -> {
                scheme.getClass();
                throw null;
            }
            case 7 -> {
                scheme.getClass();
                yield null;
            }
            case 8 -> throw null;
            case 9 -> {
                scheme.getClass();
                yield null;
            }
            case 10 -> {
                scheme.getClass();
                yield null;
            }
            case 11 -> throw null;
            case 12 -> {
                scheme.getClass();
                yield null;
            }
            case 13 -> throw null;
            // Each call builds a new DynamicColor and two new function objects; nothing is shared
            // between calls.
            case 14 -> new DynamicColor("background", new DynamicColorFunction((byte) 7), new DynamicColorFunction((byte) 8), true, null, null, null);
            case 15 -> {
                scheme.getClass();
                yield null;
            }
            case 16 -> throw null;
            case 17 -> {
                scheme.getClass();
                yield null;
            }
            case 18 -> throw null;
            case 19 -> {
                scheme.getClass();
                yield null;
            }
            case 20 -> {
                scheme.getClass();
                throw null;
            }
            case 21 -> throw null;
            case 22 -> {
                scheme.getClass();
                yield null;
            }
            case 23 -> throw null;
            case 24 -> MaterialDynamicColors.c();
            case 25 -> {
                scheme.getClass();
                yield null;
            }
            case 26 -> throw null;
            case 27 -> {
                scheme.getClass();
                yield null;
            }
            case 28 -> throw null;
            // Kind 29 and any other unlisted value, including negative bytes, take this branch.
            default -> {
                scheme.getClass();
                yield null;
            }
        };
    }
}
