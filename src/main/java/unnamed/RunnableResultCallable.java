/*
 * Adapts a Runnable to a Callable: call runs the task and then returns the result fixed at
 * construction, the same way for every variant. An exception from the task propagates out of call,
 * and no result is returned.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableResultCallable implements Callable {
    public final byte variant;
    public final Runnable task;
    public final Object result;

    public RunnableResultCallable(Runnable runnable, Object obj, byte variant) {
        this.variant = variant;
        this.task = runnable;
        this.result = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.variant) {
            case 0:
                this.task.run();
                return this.result;
            default:
                this.task.run();
                return this.result;
        }
    }
}
