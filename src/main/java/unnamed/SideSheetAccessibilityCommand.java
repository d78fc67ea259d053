/*
 * Accessibility action that asks the side sheet behavior to move to the stored state and always
 * reports the command as handled.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAccessibilityCommand implements AccessibilityViewCommand {
    public final SideSheetBehavior behavior;
    public final byte state;

    public SideSheetAccessibilityCommand(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        // The int is narrowed to a byte, so values outside -128 to 127 wrap around; for example,
        // 300 becomes 44.
        this.state = (byte) state;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        this.behavior.c(this.state);
        return true;
    }
}
