/*
 * Adapts a Boolean argument into a call on SseLifecycleManager, choosing one of two static methods
 * by kind and returning that method's result.
 */
package unnamed;

import io.customer.messaginginapp.gist.presentation.SseLifecycleManager;

import kotlin.jvm.functions.Function1;

public final class SseLifecycleToggle implements Function1 {
    public final byte kind;
    public final SseLifecycleManager manager;

    public SseLifecycleToggle(SseLifecycleManager sseLifecycleManager, byte b) {
        this.kind = b;
        this.manager = sseLifecycleManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing a null argument throws NullPointerException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Kind 0 calls b; every other kind calls f.
        switch (this.kind) {
            case 0:
                return SseLifecycleManager.b(this.manager, booleanValue);
            default:
                return SseLifecycleManager.f(this.manager, booleanValue);
        }
    }
}
