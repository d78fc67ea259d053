/*
 * Defers one of two static SurfaceHolderFrameWriter calls, each given the same task and executor,
 * so the call can be handed around as a plain Runnable. Mode 0 selects o, and any other value
 * selects h.
 */
package unnamed;

import androidx.media3.common.video.SurfaceHolderFrameWriter;

import java.util.concurrent.Executor;

public final class FrameWriterExecutorTask implements Runnable {
    public final byte mode;
    public final Executor executor;
    public final Runnable task;

    public FrameWriterExecutorTask(Executor executor, Runnable runnable, byte mode) {
        this.mode = mode;
        this.executor = executor;
        this.task = runnable;
    }

    @Override
    public final void run() {
        byte currentMode = this.mode;
        switch (currentMode) {
            case 0:
                Executor acquireExecutor = this.executor;
                Runnable task = this.task;
                // Both static calls take the task first and the executor second, which is the
                // reverse of the constructor's order.
                SurfaceHolderFrameWriter.o(task, acquireExecutor);
                break;
            default:
                Executor releaseExecutor = this.executor;
                Runnable task2 = this.task;
                SurfaceHolderFrameWriter.h(task2, releaseExecutor);
                break;
        }
    }
}
