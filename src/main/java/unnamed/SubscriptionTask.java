/*
 * Refreshes the UI of an ASubscription activity. A non-zero selector first checks that the
 * activity is neither finishing nor destroyed, then posts a selector-0 task to the UI thread.
 * Selector 0 calls updateUi directly.
 */
package unnamed;

import java.util.List;

import net.melnorex.app.ui.activities.ASubscription;

public final class SubscriptionTask implements Runnable {
    private final byte type;
    private final ASubscription subscription;

    public SubscriptionTask(ASubscription subscription, byte type) {
        this.type = type;
        this.subscription = subscription;
    }

    @Override
    public final void run() {
        byte type = this.type;
        ASubscription subscription = this.subscription;
        switch (type) {
            case 0:
                List list = ASubscription.PRODUCT_IDS;
                subscription.updateUi();
                return;
            default:
                List list2 = ASubscription.PRODUCT_IDS;
                // The state is checked before the task is posted, not when the posted task runs,
                // so the activity can still finish in between.
                if (!subscription.isFinishing() && !subscription.isDestroyed()) {
                    subscription.runOnUiThread(new SubscriptionTask(subscription, (byte) 0));
                    return;
                }
                return;
        }
    }
}
