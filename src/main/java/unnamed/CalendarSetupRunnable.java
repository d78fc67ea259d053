/*
 * Deferred action that opens the calendar setup bottom sheet from the calendar overview for one
 * calendar URL, always tagging the call with the fixed string calendar_management.
 */
package unnamed;

import net.melnorex.app.ui.activities.calendar.ACalendarOverview;
import net.melnorex.app.ui.activities.calendar.CalendarSetupBottomSheet;

public final class CalendarSetupRunnable implements Runnable {
    public final byte kind;
    public final ACalendarOverview overview;
    public final String calendarUrl;

    public CalendarSetupRunnable(ACalendarOverview aCalendarOverview, String calendarUrl, byte kind) {
        this.kind = kind;
        this.overview = aCalendarOverview;
        this.calendarUrl = calendarUrl;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        String calendarUrl = this.calendarUrl;
        ACalendarOverview aCalendarOverview = this.overview;
        // The kind only sets the last flag: 0 passes true and any other value passes false, while
        // the screen and URL are the same on both paths.
        switch (kind) {
            case 0:
                CalendarSetupBottomSheet.showWithSkipFlag(aCalendarOverview, calendarUrl, "calendar_management", true);
                return;
            default:
                CalendarSetupBottomSheet.showWithSkipFlag(aCalendarOverview, calendarUrl, "calendar_management", false);
                return;
        }
    }
}
