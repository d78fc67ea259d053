/*
 * Bundles several unrelated callback implementations into one class, alongside static cast and
 * throw helpers. One instance can act as a Crashlytics task continuation that deletes a sent
 * report file, a deferred remote-config handler, a Media3 listener event, a view-binding inflater,
 * a Realm migration step and a window insets listener. Only the insets callback reads the stored
 * type byte. The static helpers share no state: the cast helpers return their argument or a class
 * typed for the shortcut and bitmap APIs, and each throw helper appends its arguments in order to
 * build a message, then throws.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.DependencyException;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;
import com.dornetia.sdk.paywall.view.DornetiaPaywallActivity;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.io.File;
import java.io.InvalidObjectException;
import java.util.ConcurrentModificationException;

import net.melnorex.app.databinding.ListitemSentToFriendBinding;
import net.melnorex.app.ui.BindingAdapter;

import org.threeten.bp.DateTimeException;

public final class MultiTaskHandler implements RealmObjectSchema.Function, Deferred.DeferredHandler,
        BindingAdapter.ViewBindingInflate, Continuation, ListenerSet.Event, OnApplyWindowInsetsListener {
    // Selects which window insets handler is applied.
    public final byte type;

    @Override
    public final Object then(Task task) {
        // A failed task returns FALSE and touches no files; a successful one returns TRUE whether
        // or not the report file could be deleted.
        boolean successful = task.isSuccessful();
        Logger logger = Logger.a;
        if (successful) {
            CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) task.getResult();
            logger.a(3);
            File reportFile = crashlyticsReportWithSessionId.b();
            // File.delete returns false instead of throwing when the file is missing or cannot be
            // removed, so either outcome only changes which logger call follows.
            if (reportFile.delete()) {
                reportFile.getPath();
                logger.a(3);
            } else {
                reportFile.getPath();
                logger.a(5);
            }
            return Boolean.TRUE;
        }
        task.getException();
        logger.a(5);
        return Boolean.FALSE;
    }

    @Override
    public void handle(Provider provider) {
        ((FirebaseRemoteConfigInterop) provider.get()).a();
        Logger.a.a(3);
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public final ViewBinding inflateSentToFriendBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it. The root must be a TextView, which is passed twice: once as the binding
        // root and once as its single view.
        View inflate = layoutInflater.inflate(2131558617, viewGroup, false);
        if (inflate != null) {
            TextView textView = (TextView) inflate;
            return new ListitemSentToFriendBinding(textView, textView);
        }
        // A null root is passed to ThrowHelper with the name rootView; the null return is reached
        // only if that call returns.
        ThrowHelper.throwNullPointer("rootView");
        return null;
    }

    // Schema version 21: copies the three CloudBackup sizes from their Old fields.
    @Override
    public final void apply(DynamicRealmObject backup) {
        // The old fields are read but not removed, so they stay on the object after this step.
        backup.set("pictureSize", backup.get("pictureSizeOld"));
        backup.set("videoSize", backup.get("videoSizeOld"));
        backup.set("totalSize", backup.get("totalSizeOld"));
    }

    public MultiTaskHandler(byte b) {
        this.type = b;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Type 26 uses M and 27 uses J; every other value, including 0, falls back to F.
        switch (this.type) {
            case 26:
                return DornetiaPaywallActivity.M(view, windowInsetsCompat);
            case 27:
                return DornetiaPaywallActivity.J(view, windowInsetsCompat);
            default:
                return DornetiaPaywallActivity.F(view, windowInsetsCompat);
        }
    }

    public MultiTaskHandler(byte b, Object obj) {
        this.type = b;
    }

    public static ShortcutManager cast(Object obj) {
        return (ShortcutManager) obj;
    }

    public static ShortcutInfo cast2(Object obj) {
        return (ShortcutInfo) obj;
    }

    public static Class cast3() {
        return ShortcutManager.class;
    }

    public static Bitmap.Config rgbaF16Config() {
        return Bitmap.Config.RGBA_F16;
    }

    public static void init(int i, String str) {
        // For example, i = 7 and str = "count " give the message "count 7"; this method never
        // returns normally.
        String stringBuilder = new StringBuilder(str).append(i).toString();
        throw new IllegalStateException(stringBuilder.toString());
    }

    public static void throwIllegalStateWithCause(Object obj, Object obj2, Object obj3, Throwable th) {
        // Concatenating onto an empty string prints null arguments as the text null, so ("a",
        // null, 3) gives "anull3"; th becomes the cause.
        String message = "" + obj + obj2 + obj3;
        throw new IllegalStateException(message, th);
    }

    public static void throwRuntime(Object obj, String str) {
        throw new RuntimeException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * The message is str, then obj, then obj2, so ("X", "missing ", " for Y") gives "missing X for
     * Y".
     */
    public static void throwDependencyException(Object obj, String str, Object obj2) {
        String stringBuilder = new StringBuilder(str).append(obj).append(obj2).toString();
        throw new DependencyException(stringBuilder);
    }

    public static void throwError(String str, Object obj, Object obj2, Object obj3, Throwable th) {
        // Throws Error rather than an Exception, so a catch (Exception) block will not stop it; th
        // becomes the cause.
        throw new Error(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString(), th);
    }

    public static void throwDateTime(String str) {
        throw new DateTimeException(str);
    }

    /**
     * Appends to the caller's builder, so that builder still holds the full message after the
     * throw.
     */
    public static void throwIllegalArgument(StringBuilder stringBuilder, Object obj, Object obj2, Object obj3) {
        stringBuilder.append(obj);
        stringBuilder.append(obj2);
        stringBuilder.append(obj3);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void throwIllegalArgumentWithCause(String str, Throwable th) {
        throw new IllegalArgumentException(str, th);
    }

    /**
     * (12, "length ") gives "length 12." with a trailing period; callers must declare or catch the
     * checked InvalidObjectException.
     */
    public static void internalRecoverByteArrayLength(int i, String str) throws InvalidObjectException {
        throw new InvalidObjectException(new StringBuilder(str).append(i).append('.').toString());
    }

    public static void throwIllegalArgumentConcat(Object obj, String str, Object obj2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void done(String str) {
        throw new UnsupportedOperationException(str);
    }

    /**
     * The float uses Java's default formatting, so ("scale ", 1.5f, "x") gives "scale 1.5x".
     */
    public static void throwIllegalArgumentWithFloat(String str, float f, Object obj) {
        throw new IllegalArgumentException(new StringBuilder(str).append(f).append(obj).toString());
    }

    public static void throwIndexOutOfBoundsRange(String str, int i, Object obj, int i2) {
        String stringBuilder = new StringBuilder(str).append(i).append(obj).append(i2).toString();
        throw new IndexOutOfBoundsException(stringBuilder);
    }

    /**
     * Like throwIllegalArgument, this mutates the caller's builder before throwing.
     */
    public static void throwIndexOutOfBounds(int i, StringBuilder stringBuilder) {
        stringBuilder.append(i);
        String stringBuilder2 = stringBuilder.toString();
        throw new IndexOutOfBoundsException(stringBuilder2);
    }

    public static void throwEmptyIllegalArgument() {
        throw new IllegalArgumentException();
    }

    /**
     * Throws with no message or cause; the same holds for remove below.
     */
    public static void build() {
        throw new OutOfMemoryError();
    }

    public static void remove() {
        throw new ConcurrentModificationException();
    }
}
