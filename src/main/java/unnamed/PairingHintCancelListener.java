/*
 * Cancelling the pairing code hint dialog tracks the hint-dialog-shown event with its hint-clicked
 * flag set to false.
 */
package unnamed;

import android.content.DialogInterface;

import net.melnorex.app.utilities.AnalyticsEvents;

public final class PairingHintCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        AnalyticsEvents analyticsEvents = new AnalyticsEvents("FRIEND_PAIRING_CODE_HINT_DIALOG_SHOWN");
        analyticsEvents.params.putBoolean("FRIEND_PAIRING_CODE_HINT_CLICKED", false);
        analyticsEvents.track();
    }
}
