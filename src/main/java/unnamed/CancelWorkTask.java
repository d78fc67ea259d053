/*
 * Runnable that defers one of two static CancelWorkRunnable helpers, b or e, using a work
 * database, a name string and the WorkManager instance captured at construction. The type byte
 * picks the helper: 0 selects b and any other value selects e.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

public final class CancelWorkTask implements Runnable {
    public final byte type;

    public final WorkDatabase workDatabase;

    /**
     * Passed as the second argument to whichever helper runs.
     */
    public final String name;

    public final WorkManagerImpl workManager;

    @Override
    public final void run() {
        byte b = this.type;
        WorkManagerImpl workManagerImpl = this.workManager;
        String str = this.name;
        WorkDatabase workDatabase = this.workDatabase;
        switch (b) {
            case 0:
                CancelWorkRunnable.b(workDatabase, str, workManagerImpl);
                return;
            default:
                CancelWorkRunnable.e(workDatabase, str, workManagerImpl);
                return;
        }
    }

    public CancelWorkTask(WorkDatabase workDatabase, String str, WorkManagerImpl workManagerImpl, byte b) {
        this.type = b;
        this.workDatabase = workDatabase;
        this.name = str;
        this.workManager = workManagerImpl;
    }
}
