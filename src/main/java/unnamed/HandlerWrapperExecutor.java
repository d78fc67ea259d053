/*
 * Lets media3 code that expects an Executor run its work through a HandlerWrapper: each task is
 * posted to the wrapped handler instead of running on the caller's thread.
 */
package unnamed;

import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final class HandlerWrapperExecutor implements Executor {
    public final byte id;
    public final HandlerWrapper handlerWrapper;

    public HandlerWrapperExecutor(HandlerWrapper handlerWrapper, byte b) {
        this.id = b;
        this.handlerWrapper = handlerWrapper;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        byte id = this.id;
        this.handlerWrapper.post(runnable);
    }
}
