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

/**
 * One Runnable with four jobs, chosen by state. State 0 tracks the app session and state 2 removes
 * a calendar; the first constructor takes any state, with 1 writing a frame and any other value
 * dispatching a video event. The Object fields are cast in run according to state.
 */
final public class SessionEventTask implements Runnable{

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

    /**
     * The calendar id is carried in the timestamp field.
     */
    public SessionEventTask(final String peerId, final long calendarId, final CalendarDetailsCallback callback) {

        this.state = 0x02;

        this.payload = peerId;

        this.timestamp = calendarId;

        this.context = callback;

    }


    @Override
    public final void run() {

        switch (this.state){

            case 0x00: {
                // The last event time is read before a new session can replace the current one.
                Long lastEventTime = null;

                SessionInfo currentSession = ActivityLifecycleTracker.g;
                if (currentSession != null) {
                    lastEventTime = currentSession.b;
                }

                // With no current session, one starts at this timestamp and its start is logged.
                if (ActivityLifecycleTracker.g == null) {

                    ActivityLifecycleTracker.g = new SessionInfo(this.timestamp, (Long) null);

                    SessionLogger.a((Context) this.context, (String) this.payload, ActivityLifecycleTracker.i);

                }else if (lastEventTime != null){

                    // Gap in milliseconds since the last event. With the default of 60 seconds the
                    // limit is 60 000 ms: a 90 000 ms gap starts a new session, a 5 000 ms gap
                    // increments d, and a gap of 1 000 ms or less changes neither.
                    long pageId = (this.timestamp - lastEventTime);

                    // When no settings are fetched, the default timeout applies.
                    FetchedAppSettings settings = FetchedAppSettingsManager.b(FacebookSdk.b());

                    long timestamp = this.timestamp;

                    // A session times out after the configured number of seconds, 60 by default.
                    if (pageId > (settings == null ? 60 : settings.b) * 1000) {

                        // The old session is logged as ended before it is replaced; reversing
                        // these would log the new one.
                        SessionLogger.c((String) this.payload, ActivityLifecycleTracker.g, ActivityLifecycleTracker.i);

                        SessionLogger.a((Context) this.context, (String) this.payload, ActivityLifecycleTracker.i);

                        ActivityLifecycleTracker.g = new SessionInfo(timestamp, (Long) null);

                    } else if (pageId > 1000L) {

                        currentSession = ActivityLifecycleTracker.g;

                        if(currentSession != null) {
                            currentSession.d++;
                        }
                    }
                }

                // In every branch the last event time becomes this timestamp, so the next gap is
                // measured from here.
                currentSession = ActivityLifecycleTracker.g;

                if(currentSession != null) {

                    currentSession.b = this.timestamp;

                }

                currentSession = ActivityLifecycleTracker.g;

                if(currentSession != null){

                    currentSession.a();
                    }
                }
                break;
            case 0x01:

                // State 1 only forwards to the frame writer.
                SurfaceHolderFrameWriter.p((SurfaceHolderFrameWriter) this.payload, ((DefaultHardwareBufferFrame) (this.context)), this.timestamp);
                break;
            case 0x02: {

                String peerId = (String) this.payload;
                long calendarId = this.timestamp;
                CalendarDetailsCallback callback = (CalendarDetailsCallback) context;

                ThreadSafeSDGController threadSafeController = ThreadSafeSDGController.INSTANCE;
                SDGController controller = SDGController.INSTANCE;
                GeneratedMessageLite.Builder builder = PBCalendar.CalendarRemove.newBuilder();
                ((PBCalendar.CalendarRemove.Builder) builder).setCalendarId(calendarId);
                // The send time doubles as the id under which the acknowledgement is expected.
                long currentTimeMillis = System.currentTimeMillis();
                // The callback is stored before sending, so a reply or the local failure below can
                // find it.
                controller.acknowledgeCallbacks.put(currentTimeMillis, callback);
                ((PBCalendar.CalendarRemove.Builder) builder).setRequiresAcknowledgeReceiptId(currentTimeMillis);
                PBCalendar.CalendarRemove remove = (PBCalendar.CalendarRemove) builder.build();
                if (!controller.sendMessage(peerId, 38, remove.toByteArray(), SDGController.CONNECTION_TYPE.ANY)) {
                    // Sending failed, so a failed acknowledgement is handled locally.
                    GeneratedMessageLite.Builder acknowledgeBuilder = PBCommon.AcknowledgeReceipt.newBuilder();
                    long requiresAcknowledgeReceiptId = remove.getRequiresAcknowledgeReceiptId();
                    ((PBCommon.AcknowledgeReceipt.Builder) acknowledgeBuilder).setAcknowledgeId(requiresAcknowledgeReceiptId);
                    // The error is empty, with every field at its default.
                    PBCommon.Error error = (PBCommon.Error) PBCommon.Error.newBuilder().build();
                    ((PBCommon.AcknowledgeReceipt.Builder) acknowledgeBuilder).setError(error);
                    // The failure acknowledgement is handled right away, so the stored callback
                    // still hears of the failed removal.
                    controller.handleAcknowledgeReceipt((PBCommon.AcknowledgeReceipt) acknowledgeBuilder.build());
                }
                break;
            }
            default:
                // Every state other than 0, 1 and 2 lands here.
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.payload,
                        this.context, this.timestamp);
                break;
        }


    }

}
