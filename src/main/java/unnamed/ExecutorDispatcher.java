/*
 * Executor whose kind byte picks where each submitted runnable goes: one of two arch task executor
 * entry points, direct execution, or a playback video graph helper.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Executor {
    public final byte kind;

    public ExecutorDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ArchTaskExecutor.a(runnable);
                return;
            case 1:
                ArchTaskExecutor.b(runnable);
                return;
            case 2:
                throw null;
            case 3:
                // Kind 3 runs the task synchronously on the calling thread before execute returns.
                runnable.run();
                return;
            // Kinds 4 and above, and negative kinds, all end up here.
            default:
                PlaybackVideoGraphWrapper.a(runnable);
                return;
        }
    }
}
