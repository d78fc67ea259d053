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

/**
 * Check-change listener whose kind picks the target type; here kind comes before target in the
 * constructor.
 */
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
        Object target = this.target;
        switch (kind) {
            case 0:
                ACreateEvent aCreateEvent = (ACreateEvent) target;
                int i = ACreateEvent.NONE;
                // 8 is View.GONE and 0 is View.VISIBLE, so checking hides both time rows and
                // unchecking shows them.
                int visibility = isChecked ? 8 : 0;
                aCreateEvent.binding.startTimeRow.setVisibility(visibility);
                aCreateEvent.binding.endTimeRow.setVisibility(visibility);
                return;
            case 1:
                BottomSheetWarningBinding bottomSheetWarningBinding = (BottomSheetWarningBinding) target;
                int i2 = ADeleteAccount.NONE;
                View primaryButton = bottomSheetWarningBinding.primaryButton;
                // The button can be used only while checked and is drawn at half opacity
                // otherwise.
                primaryButton.setEnabled(isChecked);
                primaryButton.setAlpha(isChecked ? 1.0f : 0.5f);
                return;
            case 2:
                Chip chip = (Chip) target;
                Rect rect = Chip.E;
                // The plain listener p is consulted only when q is null, so at most one of them
                // sees the change.
                MaterialCheckable.OnCheckedChangeListener onCheckedChangeListener = chip.q;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.a(chip, isChecked);
                    throw null;
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener2 = chip.p;
                if (onCheckedChangeListener2 != null) {
                    onCheckedChangeListener2.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
            default:
                UserIdpFlowActivity userIdpFlowActivity = (UserIdpFlowActivity) target;
                int i3 = UserIdpFlowActivity.NONE;
                // Throws NullPointerException on a null button before the flag is stored.
                compoundButton.getClass();
                userIdpFlowActivity.optionChecked = isChecked;
                return;
        }
    }
}
