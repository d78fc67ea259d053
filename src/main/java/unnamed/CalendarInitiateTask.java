/*
 * Builds a calendar-initiate protocol message and sends it as message type 36 to one account over
 * the SDG controller, then returns the message's response id. Mode 0 fills the message's Google
 * part with a server auth code and the production build variant; any other mode fills its other
 * part with a refresh token. Both branches turn each CalendarInfo in the list into one calendar
 * entry in list order, so the caller must set the mode to match the kind of token it passes.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.melnorex.app.api.model.CalendarInfo;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.protocol.PBCalendar;

/**
 * Background task for calendar initiation with callable.
 */
public final class CalendarInitiateTask implements Callable {
    public final byte mode;
    public final String accountId;
    public final String token;
    public final List calendars;

    // mode 0 sends a Google server auth code, any other mode an Outlook refresh token
    public CalendarInitiateTask(String accountId, String authCode, java.util.ArrayList calendars, byte mode) {
        this.mode = mode;
        this.accountId = accountId;
        this.token = authCode;
        this.calendars = calendars;
    }

    @Override
    public final Object call() {
        // ANY is used on both branches, so the task never asks for a particular connection type.
        SDGController.CONNECTION_TYPE type = SDGController.CONNECTION_TYPE.ANY;
        switch (mode) {
            case 0: {
                // Touches the thread-safe controller before the plain one is used
                ThreadSafeSDGController threadSafeController = ThreadSafeSDGController.instance;
                SDGController controller = SDGController.instance;
                // The current time in milliseconds serves as the response id: it is written into
                // the message and also returned from call(), so whoever submits this Callable
                // learns the id the sent message carries.
                long responseId = System.currentTimeMillis();
                GeneratedMessageLite.Builder builder = PBCalendar.CalendarInitiate.newBuilder();
                ((PBCalendar.CalendarInitiate.Builder) builder).setResponseId(responseId);
                // Only this branch sets a build variant, and it is fixed to production rather than
                // taken from the caller.
                GeneratedMessageLite.Builder googleBuilder = PBCalendar.CalendarInitiate.CalendarInitiateGoogle.newBuilder();
                ((PBCalendar.CalendarInitiate.CalendarInitiateGoogle.Builder) googleBuilder).setServerAuthCode(token);
                ((PBCalendar.CalendarInitiate.CalendarInitiateGoogle.Builder) googleBuilder)
                        .setBuildVariant(PBCalendar.BuildVariant.BUILD_VARIANT_PROD);
                ArrayList entries = new ArrayList<>();
                // The unchecked cast means a list holding anything other than CalendarInfo fails
                // with ClassCastException here, and a null list fails before any message is sent;
                // an empty list still sends a message with no calendar entries.
                for (CalendarInfo info : (List<CalendarInfo>) calendars) {
                    GeneratedMessageLite.Builder entryBuilder = PBCalendar.CalendarInitiate.CalendarEntry.newBuilder();
                    String remoteCalendarId = info.calendarId;
                    ((PBCalendar.CalendarInitiate.CalendarEntry.Builder) entryBuilder).setRemoteCalendarId(remoteCalendarId);
                    String displayName = info.displayName;
                    ((PBCalendar.CalendarInitiate.CalendarEntry.Builder) entryBuilder).setDisplayName(displayName);
                    // build() freezes the entry, so each loop pass needs its own builder instead
                    // of reusing one.
                    entries.add((PBCalendar.CalendarInitiate.CalendarEntry) entryBuilder.build());
                }
                ((PBCalendar.CalendarInitiate.CalendarInitiateGoogle.Builder) googleBuilder).addAllGoogleCalendars(entries);
                ((PBCalendar.CalendarInitiate.Builder) builder)
                        .setGoogle((PBCalendar.CalendarInitiate.CalendarInitiateGoogle) googleBuilder.build());
                // The message travels as its serialized protobuf bytes, and 36 tells the receiver
                // which message type to parse them as.
                controller.sendMessage(accountId, 36, ((PBCalendar.CalendarInitiate) builder.build()).toByteArray(), type);
                // The return is boxed to Long because call() returns Object; callers must cast it
                // back.
                return responseId;
            }
            default: {
                // Touches the thread-safe controller before the plain one is used
                ThreadSafeSDGController threadSafeController = ThreadSafeSDGController.instance;
                SDGController controller = SDGController.instance;
                long responseId = System.currentTimeMillis();
                GeneratedMessageLite.Builder builder = PBCalendar.CalendarInitiate.newBuilder();
                ((PBCalendar.CalendarInitiate.Builder) builder).setResponseId(responseId);
                // This part carries a refresh token instead of a server auth code and has no build
                // variant field set.
                GeneratedMessageLite.Builder outlookBuilder = PBCalendar.CalendarInitiate.CalendarInitiateOutlook.newBuilder();
                ((PBCalendar.CalendarInitiate.CalendarInitiateOutlook.Builder) outlookBuilder).setRefreshToken(token);
                ArrayList entries = new ArrayList<>();
                // Same entry mapping as the mode 0 branch, with the same failure on nulls or wrong
                // element types, so a change to one loop should be copied to the other.
                for (CalendarInfo info : (List<CalendarInfo>) calendars) {
                    GeneratedMessageLite.Builder entryBuilder = PBCalendar.CalendarInitiate.CalendarEntry.newBuilder();
                    String remoteCalendarId = info.calendarId;
                    ((PBCalendar.CalendarInitiate.CalendarEntry.Builder) entryBuilder).setRemoteCalendarId(remoteCalendarId);
                    String displayName = info.displayName;
                    ((PBCalendar.CalendarInitiate.CalendarEntry.Builder) entryBuilder).setDisplayName(displayName);
                    entries.add((PBCalendar.CalendarInitiate.CalendarEntry) entryBuilder.build());
                }
                ((PBCalendar.CalendarInitiate.CalendarInitiateOutlook.Builder) outlookBuilder).addAllOutlookCalendars(entries);
                ((PBCalendar.CalendarInitiate.Builder) builder)
                        .setOutlook((PBCalendar.CalendarInitiate.CalendarInitiateOutlook) outlookBuilder.build());
                // Apart from which sub-message is filled, the send is identical to mode 0: same
                // account, type 36 and connection type.
                controller.sendMessage(accountId, 36, ((PBCalendar.CalendarInitiate) builder.build()).toByteArray(), type);
                return responseId;
            }
        }
    }
}
