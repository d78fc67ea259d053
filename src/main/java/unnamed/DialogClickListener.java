/*
 * Turns a dialog button press into one of three app actions. The three Object slots mean different
 * things in each mode, so the constructor arguments must match the mode's casts in onClick.
 * Otherwise the press fails with ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;

import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.activities.AAdministrateFriend;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PremiumAccessManager;
import net.melnorex.app.utilities.PremiumUICallbackFactory;
import net.melnorex.app.utilities.history.HistorySentSection;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Mode 0 forwards a delivery, and mode 1 starts a premium request from a frame. Any other
     * value queues the deferred premium work.
     */
    public final byte mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public DialogClickListener(Object primary, Object secondary, Object tertiary, byte mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so every button this listener is attached to runs the
        // same action.
        switch (mode) {
            case 0: {
                HistorySentSection.ViewHolder vh = (HistorySentSection.ViewHolder) secondary;
                Delivery delivery = (Delivery) tertiary;
                HistorySentSection section = (HistorySentSection) primary;
                section.forwardDelivery(vh, delivery);
                break;
            }
            case 1: {
                String frameId = (String) primary;
                AppCompatActivity activity = (AppCompatActivity) secondary;
                String feature = (String) tertiary;
                // The request is logged before the premium check starts. The callback is built for
                // the activity's content root view, found through android.R.id.content.
                AnalyticsEvents.logPremiumRequestFromFrame(frameId, true);
                PremiumAccessManager.requirePremium(
                        activity,
                        feature,
                        "frame_request",
                        PremiumUICallbackFactory.createCallback(activity, activity.findViewById(android.R.id.content))
                );
                break;
            }
            default: {
                String deliveryId = (String) primary;
                AAdministrateFriend aInfo = (AAdministrateFriend) secondary;
                PremiumAccessManager.PremiumAccessCallback callback = (PremiumAccessManager.PremiumAccessCallback) tertiary;
                ExecutorService executor = PremiumAccessManager.executor;
                LogHelper.log();
                // The work runs on the shared PremiumAccessManager executor rather than inside
                // onClick. DeferredTask gets mode 21 along with the same id, screen and callback.
                PremiumAccessManager.executor.execute(new DeferredTask(deliveryId, aInfo, callback, (byte) 21));
                break;
            }
        }
    }
}
