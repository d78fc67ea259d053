/*
 * Stateless static helpers for small integer formulas, hash mixing, string concatenation, filling
 * a map with two entries, warning logs and a one-field Realm lookup. No helper shares state, so
 * calls can come in any order. Helpers that take a StringBuilder append to the caller's builder,
 * and those that return a String return the builder's whole content.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.media3.common.util.Log;
import androidx.sqlite.SQLiteStatement;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.googlecode.mp4parser.RequiresParseDetailAspect;

import io.realm.RealmModel;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.mp4parser.aspectj.lang.JoinPoint;

public abstract class CommonUtils2 {

    /**
     * Multiplies before dividing, so truncation happens once: value 7, scale 3, divisor 2 and
     * offset 1 give 21 / 2 = 10, plus 1 = 11. A zero divisor throws ArithmeticException, and large
     * products wrap around in int arithmetic.
     */
    public static int computeScaledOffset(int value, int scale, int divisor, int offset) {
        return (value * scale) / divisor + offset;
    }

    /**
     * A list of 3 items with multiplier 4 and base 2 returns 14.
     */
    public static int sizeTimesPlus(List list, int multiplier, int base) {
        return list.size() * multiplier + base;
    }

    public static void appendAll(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
    }

    /**
     * The count goes after the message, so "retries: " and 3 log "retries: 3" under the given tag.
     */
    public static void logWarningWithCount(int count, String message, String tag) {
        Log.w(tag, new StringBuilder(message).append(count).toString());
    }

    /**
     * Adds the seed to the string's hash before multiplying, and overflow wraps. A null value
     * throws NullPointerException.
     */
    public static int hashWithSeed(int seed, int multiplier, String value) {
        return (value.hashCode() + seed) * multiplier;
    }

    public static int hashTimes(Map map, int seed, int multiplier) {
        return (map.hashCode() + seed) * multiplier;
    }

    /**
     * Narrows the passed query in place with an equality test on the field, then returns the first
     * match, or null when nothing matches.
     */
    public static RealmModel queryRealmModel(long id, RealmQuery query, String field) {
        query.equalTo(field, id);
        return (RealmModel) query.findFirst();
    }

    /**
     * The offset counts from the end: with 5 items, offset 1 gives the last item and offset 2
     * gives index 3. Offset 0, or an offset larger than the size, throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, List list) {
        return list.get(list.size() - offset);
    }

    /**
     * Gives prefix, a, mid, b in that order, e.g. "row ", 2, " of ", 5 gives "row 2 of 5".
     */
    public static String formatIndexedString(int a, int b, String prefix, String mid) {
        return new StringBuilder(prefix).append(a).append(mid).append(b).toString();
    }

    public static String concatWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatWithBuilder(String prefix, StringBuilder builder) {
        return new StringBuilder(prefix).append(builder).toString();
    }

    public static Object getFromEndList(ArrayList list, int offset) {
        return list.get(list.size() - offset);
    }

    /**
     * Returns everything the builder holds afterwards, not only the part appended here.
     */
    public static String appendIntAndChar(StringBuilder builder, int value, char ch) {
        builder.append(value);
        builder.append(ch);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static String appendBooleanAndString(
            StringBuilder builder, boolean flag, String value) {
        builder.append(flag);
        builder.append(value);
        return builder.toString();
    }

    public static StringBuilder newBuilderWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderFromStrings(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    public static StringBuilder newBuilderFromFiveStrings(
            String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Both int keys are boxed. When keyA equals keyB, the second put replaces valA with valB.
     */
    public static void putTwoEntries(int keyA, HashMap map, String valA, int keyB, String valB) {
        map.put(keyA, valA);
        map.put(keyB, valB);
    }

    public static void logWarning(String prefix, String suffix, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(suffix).toString());
    }
}
