/*
 * Adapts a Material date picker's positive-button click to a classic
 * DatePickerDialog.OnDateSetListener, turning the selected epoch milliseconds into year, month and
 * day.
 */
package unnamed;

import android.app.DatePickerDialog;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Calendar;
import java.util.TimeZone;

public final class DatePickerListener implements MaterialPickerOnPositiveButtonClickListener {
    public final DatePickerDialog.OnDateSetListener listener;

    public DatePickerListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.listener = onDateSetListener;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        Long selectionMs = (Long) selection;
        // A null selection is ignored and the listener is not called; otherwise the dialog
        // argument passed to onDateSet is null.
        if (selectionMs != null) {
            // The millis are read in UTC, so the reported day does not depend on the device time
            // zone; for example, a selection of 0 gives year 1970, month 0, day 1.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(selectionMs);
            // MONTH is zero-based, as onDateSet expects.
            this.listener.onDateSet(null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }
}
