/*
 * Reacts to a toggle in one of two screens, chosen by kind: for an ACreateEvent target it hides
 * both time labels while checked, and for a BottomSheetWarningBinding target it enables and fully
 * shows the primary button only while checked.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

import net.melnorex.app.databinding.BottomSheetWarningBinding;
import net.melnorex.app.ui.activities.ADeleteAccount;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;
import net.melnorex.app.ui.activities.calendar.ACreateEvent;

public final class ConfirmCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final Object target;

    public ConfirmCheckListener(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        byte kind = this.kind;
        // target must match kind, an ACreateEvent for 0 and a BottomSheetWarningBinding for 1, or
        // the cast throws ClassCastException; other kinds do nothing.
        Object target = this.target;
        switch (kind) {
            case 0:
                ACreateEvent aCreateEvent = (ACreateEvent) target;
                int i = ACreateEvent.NONE;
                // 8 is View.GONE and 0 is View.VISIBLE, so checking removes the labels from layout
                // rather than only making them invisible.
                int visibility = isChecked ? 8 : 0;
                aCreateEvent.binding.startTimeText.setVisibility(visibility);
                aCreateEvent.binding.endTimeText.setVisibility(visibility);
                return;
            case 1:
                BottomSheetWarningBinding bottomSheetWarningBinding = (BottomSheetWarningBinding) target;
                int i2 = ADeleteAccount.NONE;
                View primaryButton = bottomSheetWarningBinding.primaryButton;
                primaryButton.setEnabled(isChecked);
                // Half alpha dims the button while it is disabled.
                primaryButton.setAlpha(isChecked ? 1.0f : 0.5f);
                return;
        }
    }
}
