package unnamed;

import java.util.concurrent.Callable;

import net.melnorex.app.sdg.SDGController;
import net.melnorex.protocol.PBCalendar;

/**
 * Asks a frame to sync one of its calendars now; -1 stands for all of them. Returns whether the
 * message was handed to the SDG controller.
 */
public final class CalendarUpdateTask implements Callable {
    public final String peerId;
    public final long calendarId;

    public CalendarUpdateTask(String peerId, long calendarId) {
        this.peerId = peerId;
        this.calendarId = calendarId;
    }

    @Override
    public final Object call() {
        PBCalendar.CalendarSyncNow syncNow = (PBCalendar.CalendarSyncNow) PBCalendar.CalendarSyncNow.newBuilder().build();
        syncNow.setCalendarId(calendarId);
        // 37 is the calendar sync-now command, next to 36 (initiate), 38 (remove) and 39 (status).
        return SDGController.instance.sendMessage(peerId, 37, syncNow.toByteArray(), SDGController.CONNECTION_TYPE.ANY);
    }
}
