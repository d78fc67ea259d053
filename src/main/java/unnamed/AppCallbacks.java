/*
 * Gathers many unrelated library callbacks into one class, where the byte kind fixed at
 * construction picks the branch taken by create, execute and getInterpolation. The other callbacks
 * ignore kind: they count text length, pad a view by the system bar insets, check a frame format,
 * and turn an online-backup API response into backup requests. Static helpers build a message and
 * throw a chosen exception type, and one waits on a SyncFence. Nothing is shared between calls
 * except the final kind, so one instance can serve several interfaces at once.
 */
package unnamed;

import android.hardware.SyncFence;
import android.text.Editable;
import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Format;
import androidx.media3.common.video.FrameWriter;
import androidx.media3.common.video.SurfaceHolderFrameWriter;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.TopicSubscriptionClient;

import io.realm.Realm;

import j$.time.Duration;
import j$.time.TimeConversions;

import kotlinx.serialization.UnknownFieldException;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.OnlineBackup;
import net.melnorex.app.api.model.OnlineBackupResponse;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.FriendHelper;

public final class AppCallbacks implements FrameWriter.Info, TextInputLayout.LengthCounter, OnApplyWindowInsetsListener,
        TopicSubscriptionClient.HttpConnectionFactory, Interpolator, TransportScheduleCallback, ComponentFactory,
        ApiCallback, Realm.Transaction {
    /**
     * Branch selector read only by create (20, 21, else), execute (25, else) and getInterpolation
     * (11 to 16, else); any unlisted value falls to each switch's default.
     */
    public final byte kind;

    public AppCallbacks(byte kind) {
        this.kind = kind;
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(Strings.concat("An unknown field for index ", index));
    }

    /**
     * The length arrives as a long because it may exceed int range; for example 3000000000 is
     * above 2147483647, and the message reports that value.
     */
    public static void throwUtf8LengthOverflow(long length) {
        String message = "UTF-8 length does not fit in int: " + length;
        throw new IllegalArgumentException(message);
    }

    /**
     * The message is prefix followed by the value's string form, so prefix "bad: " and value 5
     * give "bad: 5"; a null value appends "null".
     */
    public static void throwRuntime(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new RuntimeException(message);
    }

    /**
     * The three values are appended in order with no separators between them.
     */
    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * If the format and args do not match, String.format throws its own IllegalFormatException
     * before the intended exception is created.
     */
    public static void throwIndexOutOfBounds(String format, Object[] args) {
        String message = String.format(format, args);
        throw new ArrayIndexOutOfBoundsException(message);
    }

    /**
     * SyncFence.await takes a java.time Duration, so the desugared j$ Duration is converted first;
     * the result is await's true or false for whether the fence signaled within the timeout.
     */
    public static boolean awaitFence(SyncFence fence, Duration timeout) {
        return fence.await(TimeConversions.convert(timeout));
    }

    public static void throwAssertion() {
        throw new AssertionError();
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Kind 20 maps to c, kind 21 to b, and every other kind, including the kinds meant for
        // other switches, to a.
        switch (this.kind) {
            case 20:
                return TransportRegistrar.c(componentContainer);
            case 21:
                return TransportRegistrar.b(componentContainer);
            default:
                return TransportRegistrar.a(componentContainer);
        }
    }

    @Override
    public int countLength(Editable editable) {
        // A null editable counts as length 0 instead of throwing.
        return editable != null ? editable.length() : 0;
    }

    @Override
    public void onSchedule(Exception exc) {}

    @Override
    public void execute(Realm realm) {
        // Kind 25 and every other kind make the same call on the supplied realm.
        switch (this.kind) {
            case 25:
                realm.R();
                return;
            default:
                realm.R();
                return;
        }
    }

    @Override
    public float getInterpolation(float f) {
        // Kinds 11 to 16 map to a, h, f, e, c and g in turn; any other kind maps to b.
        switch (this.kind) {
            case 11:
                return Transition.a(f);
            case 12:
                return Transition.h(f);
            case 13:
                return Transition.f(f);
            case 14:
                return Transition.e(f);
            case 15:
                return Transition.c(f);
            case 16:
                return Transition.g(f);
            default:
                return Transition.b(f);
        }
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // The API callback only forwards, so the backup logic can also be called directly.
        onBackupsFetched(apiResponse);
    }

    // Requests backups that are set up online but not yet known locally for the matching friend.
    public void onBackupsFetched(ApiResponse apiResponse) {
        // With null data the method returns without opening a Realm, so the open here and the
        // close below stay paired inside this branch.
        if (apiResponse.data != null) {
            Realm realm = RealmHelper.getInstance().openRealm();
            // The data is cast to OnlineBackupResponse, so a response carrying another type throws
            // ClassCastException.
            for (OnlineBackup backup : ((OnlineBackupResponse) apiResponse.data).backups) {
                // The friend lookup is keyed by peer id, so backups without one cannot be matched
                // and are skipped.
                if (backup.identifiers.peerId == null) {
                    continue;
                }
                Friend friend = FriendRepository.findByPeerId(realm, backup.identifiers.peerId);
                // A request is sent only when the friend exists and has a device, the backup is no
                // longer in setup, the device has no backup id yet, and the helper reports online
                // backup support.
                if (friend != null && friend.getDevice() != null && !backup.inSetup && friend.getDevice().getBackupId() == null
                        && FriendHelper.isOnlineBackupSupported(friend)) {
                    ThreadSafeSDGController controller = ThreadSafeSDGController.instance;
                    String peerId = friend.getPeerId();
                    String backupId = backup.identifiers.backupId;
                    // The task is built with kind 3 from the friend's stored peer id and the
                    // backup's id, then submitted to the shared controller.
                    controller.submit(new BackupRequestTask(peerId, backupId, (byte) 3));
                }
            }
            RealmHelper.getInstance().closeRealm(realm);
        }
    }

    @Override
    public boolean isSupported(Format format, long j) {
        // The arguments are passed to the delegate in reverse order, timestamp first.
        return SurfaceHolderFrameWriter.f(j, format);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view,
            WindowInsetsCompat windowInsetsCompat) {
        // Only system bar insets are read; other inset types such as the keyboard do not affect
        // the padding.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED stops the insets from being dispatched further to child views, which
        // would otherwise pad themselves a second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
