/*
 * Wraps one of two WorkManager cancellation calls in a Kotlin Function0, passing it a work manager
 * and a name. The constructor's argument order picks the call: name first gives
 * CancelWorkRunnable.a, manager first gives CancelWorkRunnable.h.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import kotlin.jvm.functions.Function0;

public final class CancelWorkInvoker implements Function0 {
    public final byte type;
    public final String name;
    public final WorkManagerImpl workManager;

    public CancelWorkInvoker(String str, WorkManagerImpl workManagerImpl) {
        this.type = 1;
        this.name = str;
        this.workManager = workManagerImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The chosen call's result goes back unchanged to whoever invokes the function.
        switch (this.type) {
            case 0:
                return CancelWorkRunnable.h(this.workManager, this.name);
            default:
                return CancelWorkRunnable.a(this.workManager, this.name);
        }
    }

    public CancelWorkInvoker(WorkManagerImpl workManagerImpl, String str) {
        this.type = 0;
        this.workManager = workManagerImpl;
        this.name = str;
    }
}
