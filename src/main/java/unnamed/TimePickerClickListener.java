/*
 * Click listener for a MaterialTimePicker. Kind 0 calls every listener in the picker's collection
 * b with the clicked view and then dismisses the picker. Any other kind toggles F between 0 and 1
 * and passes C to k.
 */
package unnamed;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Iterator;

public final class TimePickerClickListener
  implements View.OnClickListener {

  public final byte kind;
  public final MaterialTimePicker picker;
  public TimePickerClickListener(MaterialTimePicker picker, byte kind) {
    this.kind = kind;
    this.picker = picker;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
        case 0: {
          Iterator iterator = picker.b.iterator();
          while (iterator.hasNext()) {
            View.OnClickListener listener = (View.OnClickListener) iterator.next();
            listener.onClick(view);
          }
          picker.dismiss();
          return;
        }
        // Any value other than 0 becomes 0, so only 0 turns into 1.
        default: picker.F = picker.F == 0 ? 1 : 0;
        picker.k(picker.C);
    }
  }

}
