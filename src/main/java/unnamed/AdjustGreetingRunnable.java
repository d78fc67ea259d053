package unnamed;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.ui.sendflow.AAdjustGreeting;
import net.melnorex.app.ui.sendflow.HelpDialogHelper;

/**
 * Deferred step for the greeting screen: type 0 shows help, 1 scrolls, and any other value
 * refreshes the layout.
 */
public final class AdjustGreetingRunnable implements Runnable {
    /**
     * Which action this runnable performs.
     */
    public final byte type;
    /**
     * The {@link AAdjustGreeting} instance.
     */
    public final AAdjustGreeting greeting;

    /**
     * Instantiates a new {@link AdjustGreetingRunnable}.
     *
     * @param greeting The {@link AAdjustGreeting} instance.
     * @param type     Which action this runnable performs.
     */
    public AdjustGreetingRunnable(AAdjustGreeting greeting, final byte type) {
        this.type = type;
        this.greeting = greeting;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                greeting.helpDialog = HelpDialogHelper.showHelp(greeting, new PreviewModelAction((byte) 0, greeting.previewViewModel));
                // The flag is written only after showHelp returns, so a throw there leaves it
                // unset.
                LocalData.getInstance().putBoolean("KEY_IS_IMAGE_ADJUST_HELP_SHOWN", true);
                return;
            case 1:
                // 130 is View.FOCUS_DOWN, so this scrolls to the bottom.
                greeting.binding.scrollView.fullScroll(130);
                return;
            default:
                greeting.refreshLayout();
        }
    }
}
