/*
 * Joins list items into one string with a newline between each pair and none at either end; for
 * example ["a", "b"] gives "a\nb", and an empty list gives "".
 */
package kotlinx.coroutines.future;

import java.util.ArrayList;

public abstract class a_2 {
    public static String a(ArrayList list) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object line : list) {
            if (first) {
                first = false;
            } else {
                builder.append("\n");
            }
            // Each element must be a CharSequence, or this cast throws ClassCastException.
            builder.append((CharSequence) line);
        }
        return builder.toString();
    }

    public static void b() {
        throw null;
    }

    public static void c(String name, String[] values) {
        throw null;
    }

    public static void d(Throwable throwable) {
        throw null;
    }
}
