/*
 * Click listener that dismisses the given bottom sheet dialog. Both branches do the same thing, so
 * the kind byte does not change behaviour.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetDismissListener
  implements View.OnClickListener {

  public final byte kind;
  public final BottomSheetDialog dialog;
  public BottomSheetDismissListener(BottomSheetDialog dialog, byte kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
        case 0: dialog.dismiss();
        return;
        default: dialog.dismiss();
    }
  }

}
