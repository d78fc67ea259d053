/*
 * Supplier that, when invoked, passes the stored WorkManagerImpl to CancelWorkRunnable.g for kind
 * 0, or to WorkManagerImpl.a for any other kind, and returns the result.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import kotlin.jvm.functions.Function0;

public final class WorkManagerSupplier
        implements Function0 {
    public final byte kind;
    public final WorkManagerImpl impl;

    public WorkManagerSupplier(WorkManagerImpl workManagerImpl, byte kind) {
        this.kind = kind;
        this.impl = workManagerImpl;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        WorkManagerImpl workManagerImpl = this.impl;
        // Every nonzero kind, not only 1, takes this branch.
        if (kind != 0) {
            return WorkManagerImpl.a(workManagerImpl);
        }
        return CancelWorkRunnable.g(workManagerImpl);
    }
}
