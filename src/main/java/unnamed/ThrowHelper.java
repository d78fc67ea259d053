/*
 * Static helpers that build and throw specific exceptions, plus small accessors for WindowInsets
 * and AutofillManager, alongside three interface implementations. As an okhttp event listener
 * factory it always returns the no-op listener. As a Function it applies WorkSpec's work-info
 * mapper to a list, and as a Task continuation it turns a registration reply bundle into a string
 * or an IOException. The throw helpers are declared void but never return normally, so callers can
 * use them in place of a throw statement.
 */
package unnamed;

import android.database.SQLException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.WindowInsets;
import android.view.autofill.AutofillManager;

import androidx.arch.core.util.Function;
import androidx.media3.database.DatabaseIOException;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;

import okhttp3.EventListener;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public final class ThrowHelper implements Function, EventListener.Factory, Continuation {
    /**
     * The argument is not stored; both constructors yield the same stateless object.
     */
    public ThrowHelper(Object rpc) {
    }

    public static WindowInsets consumedWindowInsets() {
        return WindowInsets.CONSUMED;
    }

    public static AutofillManager toAutofillManager(Object obj) {
        return (AutofillManager) obj;
    }

    public static Class autofillManagerClass() {
        return AutofillManager.class;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwWriteFailed(int i, int i2) {
        // The first int is printed as a character; for example (65, 3) gives the message "Failed
        // writing A at index 3".
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + i2);
    }

    public static void throwRanOffEnd(int i, int i2, int i3) {
        // The first int only sets the builder's initial capacity and never appears in the text;
        // (32, 4, 9) yields "Ran off end of other: 0, 4, 9".
        throw new IllegalArgumentException(new StringBuilder(i).append("Ran off end of other: 0, ").append(i2).append(", ").append(i3).toString());
    }

    public static void throwNullSubfield(int i, Object obj) {
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + obj.toString());
    }

    public static void wrapDatabaseIo(SQLException sQLException) throws DatabaseIOException {
        throw new DatabaseIOException(sQLException);
    }

    public static void throwUnsupportedTemporal(Object obj, String str) {
        throw new UnsupportedTemporalTypeException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    /** Names the view-binding callers use for throwNullPointer. */
    public static void fail(String str) { throwNullPointer(str); }

    public static void throwException(String str) { throwNullPointer(str); }

    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3) {
        // The arguments are appended in order with no separators, so any spacing must already be
        // in the values.
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwIllegalState(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    public static void throwIllegalArgumentFromBuilder(StringBuilder sb, Object obj, Object obj2) {
        // Appends to the caller's own builder, so that builder is left modified after the throw.
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void wrapIllegalState(Throwable th) {
        throw new IllegalStateException(th);
    }

    public static void throwLengthTooLarge(int i, int i2) {
        throw new IllegalArgumentException("Length too large: " + i + i2);
    }

    public static void throwIoException(Object obj, String str) {
        // IOException is checked, so it is raised through sneakyThrow and escapes even though this
        // method declares no throws clause.
        throw sneakyThrow(new IOException(new StringBuilder(str).append(obj).toString()));
    }

    public static void throwDateTimeFromBuilder(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        throw new DateTimeException(sb.toString());
    }

    public static void throwLengthTooLargeWithSize(int i, int i2) {
        // As in throwRanOffEnd, the first int only sizes the builder; only the second appears,
        // after the text.
        throw new IllegalArgumentException(new StringBuilder(i).append("Length too large: ").append(i2).toString());
    }

    public static void throwDateTimeWithMessage(Object obj, String str) {
        throw new DateTimeException(new StringBuilder(str).append(obj).toString());
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(okhttp3.Call call) {
        // Always returns the shared no-op listener, so calls made through this factory record no
        // events.
        return EventListener.NONE;
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // The input is cast to List, so a non-list raises ClassCastException before the mapper
        // runs.
        return WorkSpec.WORK_INFO_MAPPER.apply((List) obj);
    }

    // maps the registration reply to a token or raises the matching error
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws IOException {
        // getResult raises for a failed or unfinished task, so the checks below only ever see
        // successful replies.
        BaseBundle bundle = (Bundle) task.getResult();
        if (bundle != null) {
            // A registration id wins first, then an unregistered value; the error key is read only
            // when both are absent.
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string1 = bundle.getString("unregistered");
            if (string1 != null) {
                return string1;
            }
            String string2 = bundle.getString("error");
            // "RST" becomes INSTANCE_ID_RESET and any other non-null error becomes the IOException
            // message. A bundle with none of the three keys reports SERVICE_NOT_AVAILABLE, the
            // same as a null bundle.
            if (!"RST".equals(string2)) {
                if (string2 != null) {
                    throw new IOException(string2);
                }
                bundle.toString();
                new Throwable();
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            throw new IOException("INSTANCE_ID_RESET");
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    public ThrowHelper() {
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
