/*
 * Gathers small static helpers that build messages and throw, plus one stateless class that
 * implements several unrelated callback interfaces. The class has no fields, so a single instance
 * can serve as resolver, consumer, activity-result callback, loudness listener, Realm transaction
 * callback and corner-size operator at once. Each callback either does nothing, forwards to a
 * library static method, or transforms its argument directly.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.work.ListenableWorker;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import io.realm.Realm;

import java.nio.file.LinkOption;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

import kotlin.NoWhenBranchMatchedException;

public final class MultiCallbackAdapter
        implements CallbackToFutureAdapter.Resolver, Consumer,
        ActivityResultCallback, LoudnessCodecController.LoudnessParameterUpdateListener,
        Realm.Transaction.OnSuccess,
        Realm.Transaction.OnError,
        ShapeAppearanceModel.CornerSizeUnaryOperator {
    public static Bitmap.Config hardwareConfig() {
        return Bitmap.Config.HARDWARE;
    }

    public static LinkOption noFollowLinks() {
        return LinkOption.NOFOLLOW_LINKS;
    }

    /**
     * Throws every time. It has a void return type, so callers must still end their own branch
     * after calling it.
     */
    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The message is prefix, then obj, then second, even though prefix is the second parameter.
     * For example, ("x", "Bad ", "!") gives the message "Bad x!".
     */
    public static void throwIllegalState(Object obj, String prefix, Object second) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(obj);
        sb.append(second);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Adds obj to the caller's builder in place, so the builder keeps the appended text after the
     * exception is thrown.
     */
    public static void throwIllegalStateWithBuilder(Object obj, StringBuilder sb) {
        sb.append(obj);
        String msg = sb.toString();
        throw new IllegalStateException(msg);
    }

    /**
     * The four values are appended in argument order after the prefix, and the cause is kept for
     * the stack trace. For example, ("id=", 1, "/", 2, "", e) gives "id=1/2".
     */
    public static void throwRuntimeWithCause(String prefix, Object first, Object second, Object third, Object fourth, Throwable cause) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        String msg = sb.toString();
        throw new RuntimeException(msg, cause);
    }

    public static void throwRuntimeWithMessage(String prefix, Object obj, Throwable cause) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(obj);
        String msg = sb.toString();
        throw new RuntimeException(msg, cause);
    }

    /**
     * The message is whatever sb already holds, followed by prefix and suffix, despite their
     * names.
     */
    public static void throwIllegalArgument(StringBuilder sb, Object prefix, Object suffix) {
        sb.append(prefix);
        sb.append(suffix);
        String msg = sb.toString();
        throw new IllegalArgumentException(msg.toString());
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwNoSuchElement(Object obj, String prefix, Object suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(obj);
        sb.append(suffix);
        throw new NoSuchElementException(sb.toString());
    }

    public static Class measurementManagerClass() {
        return MeasurementManager.class;
    }

    @Override
    public void a() {
    }

    /**
     * Stops the executor from taking new tasks. Tasks it has already accepted keep running,
     * because shutdown does not interrupt them.
     */
    @Override
    public void accept(Object executorService) {
        ((ExecutorService) executorService).shutdown();
    }

    /**
     * Lets ListenableWorker.a fill in the future through the completer. What a returns serves as
     * the future's debug tag.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ListenableWorker.a(completer);
    }

    /**
     * Only AbsoluteCornerSize is replaced, with a ClampedCornerSize built from its a value. Every
     * other corner size, including relative ones, comes back as the same object.
     */
    @Override
    public CornerSize apply(CornerSize cornerSize) {
        int i = MaskableFrameLayout.o;
        return cornerSize instanceof AbsoluteCornerSize ?
                new ClampedCornerSize(((AbsoluteCornerSize) cornerSize).a) :
                cornerSize;
    }

    @Override
    public void onActivityResult(Object resultObject) {
        CallbackManager.ActivityResultParameters result = (CallbackManager.ActivityResultParameters) resultObject;
        int i = LoginButton.y;
    }

    /**
     * Hands the bundle to the listener interface's static c and returns its result unchanged.
     */
    @Override
    public Bundle onLoudnessParameterUpdate(Bundle bundle) {
        return LoudnessCodecController.LoudnessParameterUpdateListener.c(bundle);
    }

    @Override
    public void onSuccess() {
    }

    /**
     * A failed transaction triggers no work here.
     */
    @Override
    public void onError(Throwable error) {
    }
}
