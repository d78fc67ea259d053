/*
 * Handles a date chosen in a DatePickerDialog for an ACreateEvent screen: kind 0 writes the year,
 * month and day into the event's start Calendar and any other kind into its end Calendar, leaving
 * the time of day untouched. Either way ensureEndAfterStart runs before updateDateTimeTexts, so
 * the shown texts reflect the adjusted range.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import net.melnorex.app.ui.activities.calendar.ACreateEvent;

public final class CreateEventDateListener implements DatePickerDialog.OnDateSetListener {
    /**
     * 0 selects the start date; every other value selects the end date.
     */
    public final byte kind;
    public final ACreateEvent event;

    public CreateEventDateListener(ACreateEvent aCreateEvent, byte b) {
        this.kind = b;
        this.event = aCreateEvent;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.kind) {
            case 0: {
                ACreateEvent createEvent = this.event;
                Calendar calendar = createEvent.startCalendar;
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the picker's month
                // is zero-based like Calendar's, so it is stored unchanged.
                calendar.set(1, year);
                calendar.set(2, month);
                calendar.set(5, dayOfMonth);
                createEvent.ensureEndAfterStart();
                createEvent.updateDateTimeTexts();
                return;
            }
            default: {
                ACreateEvent createEvent = this.event;
                Calendar calendar = createEvent.endCalendar;
                calendar.set(1, year);
                calendar.set(2, month);
                calendar.set(5, dayOfMonth);
                createEvent.ensureEndAfterStart();
                createEvent.updateDateTimeTexts();
                return;
            }
        }
    }
}
