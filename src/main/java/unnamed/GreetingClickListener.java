/*
 * Dispatches clicks on the greeting adjustment screen: mode 0 shows the caption fragment, mode 1
 * the adjust fragment, and any other mode opens a confirmation dialog.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.ui.sendflow.AAdjustGreeting;
import net.melnorex.app.ui.sendflow.AdjustFragment;
import net.melnorex.app.ui.sendflow.CaptionFragment;
import net.melnorex.app.utilities.DialogHelper;

/* Click listeners for the greeting adjustment screen. */
public final class GreetingClickListener implements View.OnClickListener {
    public final AAdjustGreeting greeting;

    public final byte mode;

    public GreetingClickListener(AAdjustGreeting greeting, byte mode) {
        this.mode = mode;
        this.greeting = greeting;
    }
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                this.greeting.showFragment(view, CaptionFragment.class);
                break;
            case 1:
                this.greeting.showFragment(view, AdjustFragment.class);
                break;
            default:
                // The action is not run here: it is wrapped in an AdjustGreetingRunnable with mode
                // 2 and handed to the dialog helper.
                DialogHelper.showConfirmationDialog(this.greeting, new AdjustGreetingRunnable(this.greeting, (byte) 2));
                break;
        }
    }
}
