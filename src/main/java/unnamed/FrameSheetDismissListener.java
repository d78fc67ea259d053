/*
 * Closes the frame-selection bottom sheet when a view is clicked. Every type value leads to the
 * same dismiss call.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.melnorex.app.ui.dialog.FrameSelectionBottomSheet;

public final class FrameSheetDismissListener implements View.OnClickListener {
    public final byte type;
    public final FrameSelectionBottomSheet view;

    public FrameSheetDismissListener(FrameSelectionBottomSheet frameSelectionBottomSheet, byte type) {
        this.type = type;
        this.view = frameSelectionBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        // The sheet is used through its BottomSheetDialogFragment supertype, because only dismiss
        // is called. The clicked view is ignored.
        BottomSheetDialogFragment bottomSheetDialogFragment = this.view;
        switch (type) {
            case 0:
                bottomSheetDialogFragment.dismiss();
                return;
            default:
                bottomSheetDialogFragment.dismiss();
                return;
        }
    }
}
