/*
 * Disposable handle that cancels a scheduled block: dispose removes the stored Runnable from the
 * context's Android Handler queue.
 */
package kotlinx.coroutines.android;

import kotlinx.coroutines.DisposableHandle;

public final class a_2 implements DisposableHandle {
    public final HandlerContext a;
    public final Runnable b;

    public a_2(HandlerContext context, Runnable block) {
        a = context;
        this.b = block;
    }

    @Override
    public final void dispose() {
        a.handler.removeCallbacks(b);
    }
}
