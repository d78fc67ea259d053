/*
 * Click handler for the material date picker, where mode picks the role. Mode 0 reports the
 * current selection to each registered positive-button listener and closes the picker. Mode 1
 * forwards the click to each plain click listener and closes it. Any other mode switches the
 * picker's input state in place without closing it.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class DatePickerClickListener implements View.OnClickListener {

    public final byte mode;

    public final MaterialDatePicker picker;

    public DatePickerClickListener(MaterialDatePicker picker, byte mode) {
        this.mode = mode;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {

            case 0:
                for (Object positiveListener :
                        picker.a) {
                    // The selection is read again for each listener, inside the loop.
                    Object selection = picker.h().o1();

                    ((MaterialPickerOnPositiveButtonClickListener) positiveListener).onPositiveButtonClick(selection);
                }

                picker.dismiss();
                break;

            case 1:
                for (Object clickListener :
                        picker.b) {
                    ((View.OnClickListener) clickListener).onClick(view);
                }

                picker.dismiss();
                break;

            default:
                picker.L.setEnabled(picker.h().g1());

                picker.J.toggle();

                // A value of 1 becomes 0 and any other value becomes 1, so repeated clicks
                // alternate.
                picker.y = picker.y == 1 ? 0 : 1;

                picker.n(picker.J);
                picker.o(picker.J);
                picker.l();
                break;

        }
    }

}
