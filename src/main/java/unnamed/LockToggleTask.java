/*
 * Runnable that passes a lock manager, a shared AtomicBoolean and two flags to a static method on
 * the manager's class. Type 0 treats the manager as a WakeLockManager and any other type as a
 * WifiLockManager. The manager is stored as Object, so a type byte that does not match its real
 * class throws ClassCastException when run.
 */
package unnamed;

import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LockToggleTask implements Runnable {

    public final AtomicBoolean lockFlag;
    public final boolean enabled;
    public final boolean stayAwake;
    public final byte type;
    public final Object manager;

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.type;
        boolean z = this.stayAwake;
        boolean z2 = this.enabled;
        AtomicBoolean atomicBoolean = this.lockFlag;
        Object obj = this.manager;
        switch (b) {
            case 0:
                WakeLockManager.a((WakeLockManager) obj, atomicBoolean, z2, z);
                return;
            default:
                WifiLockManager.a((WifiLockManager) obj, atomicBoolean, z2, z);
                return;
        }
    }

    /**
     * Argument z is stored as enabled and z2 as stayAwake; the static call receives them in that
     * order.
     */
    public LockToggleTask(Object obj, AtomicBoolean atomicBoolean, boolean z, boolean z2, byte b) {
        this.type = b;
        this.manager = obj;
        this.lockFlag = atomicBoolean;
        this.enabled = z;
        this.stayAwake = z2;
    }
}
