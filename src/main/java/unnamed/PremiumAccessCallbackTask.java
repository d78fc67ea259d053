/*
 * Defers a single PremiumAccessManager callback as a Runnable. Mode 0 reports onSuccess, and any
 * other mode reports onUpgradeRequired.
 */
package unnamed;

import net.melnorex.app.utilities.PremiumAccessManager;

public final class PremiumAccessCallbackTask implements Runnable {
    public final byte mode;
    public final PremiumAccessManager.PremiumAccessCallback callback;

    public PremiumAccessCallbackTask(PremiumAccessManager.PremiumAccessCallback premiumAccessCallback, byte mode) {
        this.mode = mode;
        this.callback = premiumAccessCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The callback runs on whatever thread executes this task.
                this.callback.onSuccess();
                break;
            default:
                this.callback.onUpgradeRequired();
                break;
        }
    }
}
