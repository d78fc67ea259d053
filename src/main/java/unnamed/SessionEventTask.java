/*
 * Runnable with general fields whose meaning depends on state, and only state 2 does work in run.
 * The three-argument constructor sets state 2 and stores the peer id in payload, the calendar id
 * in timestamp and a SuccessCallback in context. run then sends a CalendarRemove to the peer, with
 * an acknowledgement id registered against the callback. If the send reports failure, run feeds
 * the controller a locally built acknowledgement carrying an error under the same id.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.video.DefaultHardwareBufferFrame;
import androidx.media3.common.video.SurfaceHolderFrameWriter;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.facebook.FacebookSdk;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.internal.SessionInfo;
import com.facebook.appevents.internal.SessionLogger;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.google.protobuf.GeneratedMessageLite;

import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.protocol.PBCalendar;
import net.melnorex.protocol.PBCommon;

final public class SessionEventTask implements Runnable{

    /**
     * In state 2 this holds the calendar id rather than a time.
     */
    final public long timestamp;

    final public byte state;

    final public Object payload, context;

    public SessionEventTask(final Object payload, final Object context, final long timestamp, final byte state) {

        this.state = state;

        this.payload = payload;

        this.context = context;

        this.timestamp = timestamp;

    }


    public SessionEventTask(final long timestamp, final String payload, final Context context) {

        this.state = 0x00;

        this.timestamp = timestamp;

        this.payload = payload;

        this.context = context;

    }

    public SessionEventTask(final String peerId, final long calendarId, final SDGController.SuccessCallback callback) {

        this.state = 0x02;

        this.payload = peerId;

        this.timestamp = calendarId;

        this.context = callback;

    }


    @Override
    public final void run() {

        switch (this.state){

            case 0x02: {

                String peerId = (String) this.payload;
                long calendarId = this.timestamp;
                SDGController.SuccessCallback callback = (SDGController.SuccessCallback) context;

                ThreadSafeSDGController threadSafeController = ThreadSafeSDGController.INSTANCE;
                SDGController controller = SDGController.INSTANCE;
                GeneratedMessageLite.Builder builder = PBCalendar.CalendarRemove.newBuilder();
                ((PBCalendar.CalendarRemove.Builder) builder).setCalendarId(calendarId);
                // The send time doubles as the id under which the acknowledgement is expected.
                long currentTimeMillis = System.currentTimeMillis();
                // The callback is stored before sending, so it is already in place when an
                // acknowledgement with this id arrives; two removals begun in the same millisecond
                // would use the same key.
                controller.acknowledgeCallbacks.put(currentTimeMillis, callback);
                ((PBCalendar.CalendarRemove.Builder) builder).setRequiresAcknowledgeReceiptId(currentTimeMillis);
                PBCalendar.CalendarRemove remove = (PBCalendar.CalendarRemove) builder.build();
                // A false result from sendMessage is the only case handled locally; a true result
                // leaves the registered callback waiting.
                if (!controller.sendMessage(peerId, 38, remove.toByteArray(), SDGController.CONNECTION_TYPE.ANY)) {
                    // Sending failed, so a failed acknowledgement is handled locally.
                    GeneratedMessageLite.Builder acknowledgeBuilder = PBCommon.AcknowledgeReceipt.newBuilder();
                    // Read back from the built message, this equals currentTimeMillis above, so
                    // the local receipt matches the registered entry.
                    long requiresAcknowledgeReceiptId = remove.getRequiresAcknowledgeReceiptId();
                    ((PBCommon.AcknowledgeReceipt.Builder) acknowledgeBuilder).setAcknowledgeId(requiresAcknowledgeReceiptId);
                    // The error has no field set, so it carries only default values.
                    PBCommon.Error error = (PBCommon.Error) PBCommon.Error.newBuilder().build();
                    ((PBCommon.AcknowledgeReceipt.Builder) acknowledgeBuilder).setError(error);
                    controller.onAcknowledgeReceipt((PBCommon.AcknowledgeReceipt) acknowledgeBuilder.build());
                }
                break;
            }
        }


    }

}
