/*
 * Collects small static helpers that share no state and work only on their arguments. They cover
 * null checks on character sequences, string and StringBuilder concatenation in fixed orders, a
 * scaling formula, a one-entry Bundle, map and callback helpers, and a SQLite error raiser. The
 * rest are closers that release a resource by its runtime type, rethrowing failures unchecked.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.sqlite.SQLite;

import com.coremedia.iso.Utf8;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.threeten.bp.temporal.TemporalField;

public abstract class Utilities {
    /**
     * The checks run left to right, so the first null argument throws NullPointerException and the
     * later ones are not checked.
     */
    public static void requireNonNull3(CharSequence o, CharSequence obj2, CharSequence obj3) {
        Objects.requireNonNull(o);
        Objects.requireNonNull(obj2);
        Objects.requireNonNull(obj3);
    }

    /**
     * The text is assembled in a separate builder and appended as a whole: "id=", 42 and ";"
     * append "id=42;". A null pre throws NullPointerException from the StringBuilder constructor.
     */
    public static void appendLongTo(String pre, long id, String post, StringBuilder out) {
        out.append(new StringBuilder(pre).append(id).append(post).toString());
    }

    /**
     * Writes the bytes from Utf8.convert(text) and then the terminator. The buffer needs room for both,
     * or put throws BufferOverflowException.
     */
    public static void putUtf8WithTerminator(String text, ByteBuffer buffer, byte terminator) {
        buffer.put(Utf8.convert(text));
        buffer.put(terminator);
    }

    /**
     * The strings are appended in argument order, and a null argument appends the text "null".
     */
    public static void appendAll4(StringBuilder sb, String a, String b, String c, String s) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(s);
    }

    /**
     * Computes (x - min) * max + scale, so max multiplies and scale is added. For example, x=5,
     * min=1, max=2, scale=3 gives (5-1)*2+3 = 11.
     */
    public static float lerpScaled(float x, float min, float max, float scale) {
        return ((x - min) * max) + scale;
    }

    /**
     * Returns a new Bundle holding only this one string entry.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * The int comes first: 7 and "px" give "7px".
     */
    public static String concatIntString(int key, String out) {
        return key + out;
    }

    /**
     * Unlike concatIntString, the string comes first: 640 and "w=" give "w=640".
     */
    public static String concatLongString(long width, String suffix) {
        return new StringBuilder(suffix).append(width).toString();
    }

    /**
     * The class is appended through its toString, so String.class after "t: " gives "t: class
     * java.lang.String".
     */
    public static String concatClassString(Class cls, String out) {
        return new StringBuilder(out).append(cls).toString();
    }

    public static String concatStringInt(String prefix, int id) {
        return new StringBuilder(prefix).append(id).toString();
    }

    public static String concatFragment(String pre, Fragment fragment, String post) {
        return new StringBuilder(pre).append(fragment).append(post).toString();
    }

    /**
     * The strings are joined in argument order. Only a null first argument throws, because it
     * seeds the builder; later nulls append "null".
     */
    public static String concat4(String str, String prefix, String str3, String str4) {
        return new StringBuilder(str).append(prefix).append(str3).append(str4).toString();
    }

    public static String concat5(String str, String prefix, String str3, String str4, String str5) {
        return new StringBuilder(str).append(prefix).append(str3).append(str4).append(str5).toString();
    }

    /**
     * The field is appended through its toString.
     */
    public static String concatField(String pre, TemporalField field) {
        return new StringBuilder(pre).append(field).toString();
    }

    /**
     * These helpers change the caller's buffer and return its whole contents, not just the
     * appended part: a buffer holding "n=" with 5 and ';' returns "n=5;".
     */
    public static String appendLongChar(StringBuilder buffer, long n, char c) {
        buffer.append(n);
        buffer.append(c);
        return buffer.toString();
    }

    public static String appendStringChar(StringBuilder buffer, String str, char c) {
        buffer.append(str);
        buffer.append(c);
        return buffer.toString();
    }

    /**
     * The number is appended before the string despite the parameter order: an empty buffer with
     * "ms" and 20 returns "20ms".
     */
    public static String appendIntString(StringBuilder buffer, String str, int n) {
        buffer.append(n);
        buffer.append(str);
        return buffer.toString();
    }

    public static String build4(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string so callers can keep appending: 2 with "x" and "y"
     * gives a builder holding "x2y".
     */
    public static StringBuilder newBuilderInt(int num, String head, String tail) {
        return new StringBuilder(head).append(num).append(tail);
    }

    /**
     * The first four arguments must be non-null, or the call throws before any builder is made.
     * objB is not checked and appends "null" when null.
     */
    public static StringBuilder newBuilderFrom5(CharSequence path, CharSequence h, CharSequence obj, CharSequence message, CharSequence objB) {
        Objects.requireNonNull(path);
        Objects.requireNonNull(h);
        Objects.requireNonNull(obj);
        Objects.requireNonNull(message);
        return new StringBuilder().append(objB);
    }

    /**
     * After the five null checks, an empty builder is returned; none of the arguments contributes
     * content.
     */
    public static StringBuilder newBuilderWithFunction(CharSequence h, CharSequence extra, CharSequence item, CharSequence obj3, Function2 handler) {
        Objects.requireNonNull(h);
        Objects.requireNonNull(extra);
        Objects.requireNonNull(item);
        Objects.requireNonNull(obj3);
        Objects.requireNonNull(handler);
        return new StringBuilder();
    }

    /**
     * fun is among the four arguments checked; objB is unchecked and is the only content of the
     * returned builder.
     */
    public static StringBuilder newBuilderWithFunctionAppend(CharSequence h, CharSequence obj, CharSequence obj2, Function2 fun, CharSequence objB) {
        Objects.requireNonNull(h);
        Objects.requireNonNull(obj);
        Objects.requireNonNull(obj2);
        Objects.requireNonNull(fun);
        return new StringBuilder().append(objB);
    }

    public static StringBuilder newBuilderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderConcat(String prefix, String s) {
        // prefix seeds the constructor and so must be non-null; a null s appends "null".
        return new StringBuilder(prefix).append(s);
    }

    /**
     * The width is appended as decimal digits between c and d, so "w", "=", "(", 4 and ")" give
     * "w=(4)".
     */
    public static StringBuilder newBuilderMixed(String a, String b, String c, int width, String d) {
        return new StringBuilder(a).append(b).append(c).append(width).append(d);
    }

    public static KotlinNothingValueException throwSqlite(int a, String b) {
        // The code and message go to SQLite.throwSQLiteException. If that call returns, a new
        // exception object is returned, so a caller can write throw throwSqlite(a, b) to end a
        // branch.
        SQLite.throwSQLiteException(a, b);
        return new KotlinNothingValueException();
    }

    public static void applySum(int left, int right, Function1 setter) {
        // The sum is an int and wraps on overflow (Integer.MAX_VALUE + 1 passes
        // Integer.MIN_VALUE), and it is boxed before invoke.
        setter.invoke(left + right);
    }

    public static void putTwoEntries(int durationMillis, HashMap targetMap, String loopKey, int id, String durationKey) {
        // Both values are boxed as Integer. If loopKey equals durationKey, the second put wins and
        // the key maps to id.
        targetMap.put(loopKey, durationMillis);
        targetMap.put(durationKey, id);
    }

    public static void closeRetriever(MediaMetadataRetriever retriever) throws Exception {
        // Picks a release path by runtime type. An AutoCloseable is closed, an ExecutorService
        // other than the common pool is shut down and awaited, and anything else gets release().
        if (retriever instanceof AutoCloseable) {
            ((AutoCloseable) retriever).close();
            return;
        }
        if (retriever instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) retriever;
            if (service != ForkJoinPool.commonPool()) {
                boolean b = service.isTerminated();
                if (!b) {
                    service.shutdown();
                    boolean interrupted = false;
                    // Waits in one-day slices until the service terminates. The first interrupt
                    // triggers shutdownNow, and later interrupts only repeat the wait.
                    while (!b) {
                        try {
                            b = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                service.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    // Restores the thread's interrupt flag after waiting, so callers still see
                    // that an interrupt arrived.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        retriever.release();
    }

    public static void closeAny(AutoCloseable obj) {
        try {
            // Applies the same type order as closeRetriever, then covers TypedArray,
            // MediaMetadataRetriever and MediaDrm. A null or any other type reaches the
            // IllegalArgumentException, because instanceof is false for null.
            if (obj instanceof AutoCloseable) {
                obj.close();
                return;
            }
            if (obj instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) obj;
                if (service != ForkJoinPool.commonPool()) {
                    boolean b = service.isTerminated();
                    if (!b) {
                        service.shutdown();
                        boolean interrupted = false;
                        while (!b) {
                            try {
                                b = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    service.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }
            if (obj instanceof TypedArray) {
                ((TypedArray) obj).recycle();
                return;
            }
            if (obj instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) obj).release();
                return;
            }
            if (obj instanceof MediaDrm) {
                ((MediaDrm) obj).release();
                return;
            }
            throw new IllegalArgumentException();
        } catch (Throwable thrown) {
            // Every failure, including checked exceptions from close, passes through unchanged and
            // undeclared; sneakyThrow never returns, so this throw exists only for the compiler.
            throw Utilities.sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without requiring it to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // with its own type.
        throw (T) thrown;
    }
}
