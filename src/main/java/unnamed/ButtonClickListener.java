/*
 * Menu item listener that turns a click on its item into a click on the stored Button through
 * performClick, so the button's own click handling runs.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Button;

import com.google.android.material.button.MaterialButtonGroup;

public final class ButtonClickListener implements MenuItem.OnMenuItemClickListener {
    private final Button button;

    public ButtonClickListener(Button button) {
        this.button = button;
    }

    /**
     * Returning true marks the menu click as consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object groupState = MaterialButtonGroup.B;
        this.button.performClick();
        return true;
    }
}
