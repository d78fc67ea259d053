/*
 * Undoes a registration when disposed, choosing the mechanism by kind: kind 0 calls
 * removeCallbacks with the runnable on the HandlerContext's field a, and any other kind hands the
 * String target and Function1 callback to MulticastFileObserver.Companion.a.
 */
package unnamed;

import androidx.datastore.core.MulticastFileObserver;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class DisposableCallbackRemover implements DisposableHandle {
    public final byte kind;
    public final Object target;
    public final Object callback;

    public DisposableCallbackRemover(Object target, Object callback, byte kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        byte kind = this.kind;
        // callback is cast to Runnable or Function1 by kind, so it must have been built with the
        // matching type.
        Object callback = this.callback;
        switch (kind) {
            case 0:
                ((HandlerContext) this.target).a.removeCallbacks((Runnable) callback);
                return;
            default:
                MulticastFileObserver.Companion.a((String) this.target, (Function1) callback);
                return;
        }
    }
}
