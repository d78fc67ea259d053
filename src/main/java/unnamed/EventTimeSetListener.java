/*
 * Time-picker callback for the event editor. Type 0 writes the chosen hour and minute into the end
 * calendar, and any other type writes them into the start calendar. After either write it makes
 * the activity keep the end after the start and then refresh its date and time labels.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import net.melnorex.app.ui.activities.calendar.ACreateEvent;

public final class EventTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final ACreateEvent activity;
    public final byte type;

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        byte b = this.type;
        ACreateEvent aCreateEvent = this.activity;
        switch (b) {
            case 0:
                int i3 = ACreateEvent.NONE;
                Calendar calendar = aCreateEvent.endCalendar;
                // Field 11 is HOUR_OF_DAY, so the picker's 24-hour value is stored as is. For
                // example, 14 and 30 give 14:30 and leave the date unchanged.
                calendar.set(11, i);
                calendar.set(12, i2);
                // This runs before the labels are refreshed, so they show the corrected range.
                aCreateEvent.ensureEndAfterStart();
                aCreateEvent.updateDateTimeTexts();
                return;
            default:
                int i4 = ACreateEvent.NONE;
                Calendar calendar2 = aCreateEvent.startCalendar;
                calendar2.set(11, i);
                calendar2.set(12, i2);
                aCreateEvent.ensureEndAfterStart();
                aCreateEvent.updateDateTimeTexts();
                return;
        }
    }

    public EventTimeSetListener(ACreateEvent aCreateEvent, byte b) {
        this.type = b;
        this.activity = aCreateEvent;
    }
}
