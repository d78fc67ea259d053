/*
 * Dialog button listener that logs a premium request for a stored event name whenever the user
 * taps any button of the dialog; the flag set at construction picks a branch, and both branches
 * make the same call with false.
 */
package unnamed;

import android.content.DialogInterface;

import net.melnorex.app.utilities.AnalyticsEvents;

public final class AnalyticsClickListener implements DialogInterface.OnClickListener {
    private final byte $flag;
    private final String eventName;

    public AnalyticsClickListener(String eventName, byte flag) {
        this.$flag = flag;
        this.eventName = eventName;
    }

    /**
     * The dialog and the button index are ignored, so every tap logs exactly one request.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        byte flag = this.$flag;
        String eventName = this.eventName;
        switch (flag) {
            case 0:
                AnalyticsEvents.logPremiumRequestFromFrame(eventName, false);
                return;
            default:
                AnalyticsEvents.logPremiumRequestFromFrame(eventName, false);
                return;
        }
    }
}
