/*
 * Runnable that applies two boolean flags to a lock manager's static c method; kind 0 treats the
 * lock as a WakeLockManager and any other kind as a WifiLockManager.
 */
package unnamed;

import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;

public final class WakeLockUpdateRunnable implements Runnable {
    public final byte kind;
    /**
     * Typed Object so that one class can carry either manager; passing the wrong type for the kind
     * throws ClassCastException in run.
     */
    public final Object lock;
    public final boolean isHeld;
    public final boolean isEnabled;

    public WakeLockUpdateRunnable(Object lock, boolean isHeld, boolean isEnabled, byte kind) {
        this.kind = kind;
        this.lock = lock;
        this.isHeld = isHeld;
        this.isEnabled = isEnabled;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                WakeLockManager.c((WakeLockManager) this.lock, this.isHeld, this.isEnabled);
                return;
            }
            default: {
                WifiLockManager.c((WifiLockManager) this.lock, this.isHeld, this.isEnabled);
                return;
            }
        }
    }
}
