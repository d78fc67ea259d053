package unnamed;

import androidx.work.impl.WorkerWrapper;

import java.util.concurrent.Callable;

/**
 * Callable for WorkerWrapper operations.
 */
public final class WorkerWrapperCall implements Callable {
    public final byte mode;
    public final WorkerWrapper worker;

    /**
     * @param worker The WorkerWrapper instance
     * @param mode 0 for c(), otherwise b()
     */
    public WorkerWrapperCall(WorkerWrapper worker, byte mode) {
        this.mode = mode;
        this.worker = worker;
    }

    @Override
    public final Object call() {
        // Only mode 0 calls c; any other value, not just 1, calls b. The result is returned
        // unchanged.
        switch (mode) {
            case 0:
                return WorkerWrapper.c(worker);
            default:
                return WorkerWrapper.b(worker);
        }
    }
}
