/*
 * Collects stateless static helpers for building strings and mixing hash codes. The class is
 * abstract and has no instance members, so it only groups these calls.
 */
package unnamed;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.savedstate.SavedStateReaderKt;

import java.util.List;

import kotlin.KotlinNothingValueException;

public abstract class StringAndHashHelpers {
    /**
     * Calling getClass on each argument throws NullPointerException at the first null, in order
     * from a to e. Later arguments are then not checked.
     */
    public static void checkAllNonNull(String a, String b, String c, String d, String e) {
        a.getClass();
        b.getClass();
        c.getClass();
        d.getClass();
        e.getClass();
    }

    /**
     * Seeding a StringBuilder with part1 throws NullPointerException if part1 is null. Later null
     * parts are appended as "null". concatPlain3 instead turns every null into "null".
     */
    public static String concat3(String part1, String part2, String part3) {
        return new StringBuilder(part1).append(part2).append(part3).toString();
    }

    /**
     * The angle is in radians. For example, angle π/2, scale 2 and offset 1 give 1 × 2 + 1 = 3.
     */
    public static double sinScaleOffset(double angle, double scale, double offset) {
        return Math.sin(angle) * scale + offset;
    }

    /**
     * Integer.hashCode returns its argument, so this is (a + b) × mod. For example, (3, 4, 31)
     * gives 217. Large values wrap around silently in int arithmetic.
     */
    public static int hashMix3(int a, int b, int mod) {
        int z = Integer.hashCode(a);
        return (z + b) * mod;
    }

    /**
     * Long.hashCode folds the high 32 bits into the low ones with XOR. For example, z = 5 with (a,
     * b) = (2, 31) gives (5 + 2) × 31 = 217.
     */
    public static int hashMixLong(int a, int b, long z) {
        return (Long.hashCode(z) + a) * b;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false. For example, (0, 1, true) returns
     * 1231.
     */
    public static int hashMixBoolean(int a, int b, boolean z) {
        return (Boolean.hashCode(z) + a) * b;
    }

    /**
     * A null list throws NullPointerException. An empty list hashes to 1, so ([], 2, 3) gives 9.
     */
    public static int hashMixList(List list, int a, int b) {
        int hc = list.hashCode();
        return (hc + a) * b;
    }

    public static String concatWithChar(char suffix, String a, String b) {
        return new StringBuilder(a).append(b).append(suffix).toString();
    }

    public static String concatWithInt(int num, String a, String b) {
        return new StringBuilder(a).append(num).append(b).toString();
    }

    public static String concatUri(Uri uri, String base) {
        StringBuilder sb = new StringBuilder(base);
        sb.append(uri);
        return sb.toString();
    }

    public static String concatClass(Class clazz, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(clazz);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatObject(Object o, String base) {
        StringBuilder sb = new StringBuilder(base);
        sb.append(o);
        return sb.toString();
    }

    public static String concat2(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    /** The names the cast and calendar callers use for concatObject and concat3. */
    public static String concat(Object o, String base) { return concatObject(o, base); }

    public static String concat(String a, String b, String c) { return concat3(a, b, c); }

    /**
     * Unlike the builder-based helpers, string concatenation turns a null argument into "null" and
     * never throws.
     */
    public static String concatPlain3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The ints go between the strings. For example, ("(", ",", ")", 3, 4) gives "(3,4)".
     * newBuilderWithInts builds the same text but returns the builder.
     */
    public static String concatWithInts(String a, String b, String c, int x, int y) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(x);
        sb.append(b);
        sb.append(y);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Both values are appended to the caller's builder, so it keeps them, and the return value is
     * the builder's whole content, not only the added text.
     */
    public static String appendLongAndString(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendStringAndInt(StringBuilder sb, String suffix, int num) {
        sb.append(suffix);
        sb.append(num);
        return sb.toString();
    }

    public static StringBuilder newBuilder3(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder newBuilderWithInts(String a, String b, String c, int x, int y) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(x);
        sb.append(b);
        sb.append(y);
        sb.append(c);
        return sb;
    }

    /**
     * The exception is created only after keyOrValueNotFoundError returns, and it is returned
     * rather than thrown, so a caller has to throw it.
     */
    public static KotlinNothingValueException keyNotFoundError(String key) {
        SavedStateReaderKt.keyOrValueNotFoundError(key);
        return new KotlinNothingValueException();
    }
}
