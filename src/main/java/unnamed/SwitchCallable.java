/*
 * Callable whose kind byte selects the job to run on a background thread. Kind 5 builds a
 * calendar-initiate message carrying an iCal URL, sends it to a peer through the shared SDG
 * controller, and yields the timestamp it used as the response id. Kind 0 throws, and every other
 * kind returns null.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSourceBitmapLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.facebook.internal.LockOnGetVariable;
import com.google.protobuf.GeneratedMessageLite;
import com.obnefen.mdglib.MdgLib;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.protocol.PBCalendar;

public final class SwitchCallable implements Callable {
    // Selects which action this instance performs.
    public final byte kind;
    public final Object first;
    public final Object second;

    public SwitchCallable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // throw null raises a NullPointerException, so kind 0 always fails.
                throw null;
            case 5:
                // For kind 5, first must be the peer id string and second the URL string; other
                // types fail with ClassCastException.
                String peerId = (String) first;
                String url = (String) second;
                ThreadSafeSDGController threadSafeSDGController = ThreadSafeSDGController.instance;
                SDGController controller = SDGController.instance;
                // getClass() dereferences the controller, so a null singleton fails here, before
                // any message is built.
                controller.getClass();
                // One clock reading serves as both the response id in the message and the returned
                // Long. For example, a reading of 1234 ms is set as the response id and returned
                // as 1234.
                long currentTimeMillis = System.currentTimeMillis();
                GeneratedMessageLite.Builder newBuilder = PBCalendar.CalendarInitiate.newBuilder();
                ((PBCalendar.CalendarInitiate.Builder) newBuilder).setResponseId(currentTimeMillis);
                GeneratedMessageLite.Builder newBuilder2 = PBCalendar.CalendarInitiate.CalendarInitiateICal.newBuilder();
                ((PBCalendar.CalendarInitiate.CalendarInitiateICal.Builder) newBuilder2).setUrl(url);
                PBCalendar.CalendarInitiate.CalendarInitiateICal calendarInitiateICal = (PBCalendar.CalendarInitiate.CalendarInitiateICal) newBuilder2.build();
                ((PBCalendar.CalendarInitiate.Builder) newBuilder).setIcal(calendarInitiateICal);
                // The message is sent with type code 36 over any connection type. The boolean from
                // sendMessage is not checked, so the id is returned whether or not the send
                // succeeded.
                controller.sendMessage(peerId, 36, ((PBCalendar.CalendarInitiate) newBuilder.build()).toByteArray(), SDGController.CONNECTION_TYPE.ANY);
                return Long.valueOf(currentTimeMillis);
        }
        // Kinds other than 0 and 5 have no branch and reach this null return.
        return null;
    }
}
