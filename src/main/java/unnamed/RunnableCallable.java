/*
 * Adapts a Runnable to a Callable that runs it and returns null, whatever the kind.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final byte kind;
    public final Runnable task;

    public RunnableCallable(Runnable task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                this.task.run();
                return null;
            }
            default: {
                this.task.run();
                return null;
            }
        }
    }
}
