/*
 * Gathers static helpers that build an exception message and throw it, plus one-line accessors for
 * platform types. The class also serves as a no-op Firebase deferred handler and as a Realm
 * transaction. Each throw helper starts a StringBuilder with the message text and appends the
 * value or values after it, so the text comes first whatever the parameter order, and none returns
 * normally. Run as a transaction, it passes its realm to RealmCleanupHelper.cleanUp.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.media.MediaFormat;
import android.media.MediaParser;
import android.media.metrics.LogSessionId;
import android.os.ProfilingManager;
import android.text.PrecomputedText;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import io.realm.Realm;
import io.realm.exceptions.RealmException;

import java.util.NoSuchElementException;

import net.melnorex.app.data.helper.RealmCleanupHelper;

public final class ExceptionHelper implements Deferred.DeferredHandler, Realm.Transaction {
    /**
     * Example: value 42 with message "Bad size: " throws IllegalArgumentException("Bad size: 42").
     * A null value appends the text "null" instead of failing.
     */
    public static void throwIllegalArgumentValue(Object value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        String final_message = builder.toString();
        throw new IllegalArgumentException(final_message);
    }

    /**
     * Uses the same message layout as the argument helpers but throws IllegalStateException. The
     * other single-value IllegalState helpers below build the message the same way.
     */
    public static void throwIllegalStateWithValue(Object value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        String final_message = builder.toString();
        throw new IllegalStateException(final_message);
    }

    public static void throwIllegalStateFromValue(Object value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        String final_message = builder.toString();
        throw new IllegalStateException(final_message);
    }

    /**
     * The int is appended as decimal digits, so index 7 with "Missing entry " gives "Missing entry
     * 7".
     */
    public static void throwIllegalStateIndex(int index, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(index);
        String final_message = builder.toString();
        throw new IllegalStateException(final_message.toString());
    }

    public static void throwRealmException(String message) {
        throw new RealmException(message);
    }

    /**
     * Both values follow the message with no separator: "Pair: " with 1 and 2 gives "Pair: 12".
     */
    public static void throwIllegalStateWithValues(Object value, String message, Object value1) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        builder.append(value1);
        String final_message = builder.toString();
        throw new IllegalStateException(final_message);
    }

    public static void throwIllegalArgumentPrefixed(Object value, String m) {
        StringBuilder builder = new StringBuilder(m);
        builder.append(value);
        String final_message = builder.toString();
        throw new IllegalArgumentException(final_message.toString());
    }

    /**
     * Adds a trailing period: value 3 with "Index out of range: " gives "Index out of range: 3.".
     */
    public static void throwIllegalArgumentIndexDot(int value, String m) {
        StringBuilder builder = new StringBuilder(m);
        builder.append(value);
        builder.append('.');
        String final_message = builder.toString();
        throw new IllegalArgumentException(final_message.toString());
    }

    public static boolean isPrecomputedText(Object value) {
        boolean value1 = value instanceof PrecomputedText;
        return value1;
    }

    /**
     * The message is built in parameter order: index, prefix as decimal, delay, suffix as decimal,
     * then n cast to a char. For example, ("Bad ", 1, "x", 2, 46) gives "Bad 1x2.".
     */
    public static void throwIllegalArgumentDetailed(String index, int prefix, Object delay, int suffix, int n) {
        StringBuilder builder = new StringBuilder(index);
        builder.append(prefix);
        builder.append(delay);
        builder.append(suffix);
        builder.append((char) n);
        String final_message = builder.toString();
        throw new IllegalArgumentException(final_message);
    }

    /**
     * The float uses Java's float-to-string form, so 1.5f appends "1.5" and NaN appends "NaN".
     */
    public static void throwIllegalArgumentFloat(String message, float duration) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(duration);
        String final_message = builder.toString();
        throw new IllegalArgumentException(final_message);
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void throwIllegalStateWithIndex(int index, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(index);
        String final_message = builder.toString();
        throw new IllegalStateException(final_message);
    }

    public static void throwIllegalStateWithTwoValues(Object value1, String message, Object value2) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value1);
        builder.append(value2);
        String final_message = builder.toString();
        throw new IllegalStateException(final_message.toString());
    }

    /**
     * There is no message prefix here: the two values are simply concatenated, with a null shown
     * as "null".
     */
    public static void throwIllegalStateConcat(Object value1, Object value2) {
        String final_message = "" + value1 + value2;
        throw new IllegalStateException(final_message);
    }

    public static void throwIllegalStateWithDetail(Object value, String message) {
        StringBuilder builder = new StringBuilder(message);
        builder.append(value);
        String final_message = builder.toString();
        throw new IllegalStateException(final_message.toString());
    }

    public static Class profilingManagerClass() {
        return ProfilingManager.class;
    }

    /**
     * These accessors read a single constant or field and return it unchanged, with no null check
     * on the argument.
     */
    public static LogSessionId noneLogSessionId() {
        LogSessionId value = LogSessionId.LOG_SESSION_ID_NONE;
        return value;
    }

    public static MediaFormat getMediaFormat(MediaParser.TrackData trackData) {
        MediaFormat value = trackData.mediaFormat;
        return value;
    }

    public static SigningInfo getSigningInfo(PackageInfo packageInfo) {
        SigningInfo value = packageInfo.signingInfo;
        return value;
    }

    /**
     * An object of another type fails here with ClassCastException, while null passes through as
     * null.
     */
    public static ProfilingManager castToProfilingManager(Object profilingManagerObject) {
        return (ProfilingManager) profilingManagerObject;
    }

    // Nothing to do once the deferred dependency becomes available
    @Override
    public void handle(Provider provider) { }

    /**
     * Realm calls this with the realm it is writing to when the object is given as a transaction;
     * all work is delegated to RealmCleanupHelper.
     */
    @Override
    public void execute(Realm realm) {
        RealmCleanupHelper.cleanUp(realm);
    }
}
