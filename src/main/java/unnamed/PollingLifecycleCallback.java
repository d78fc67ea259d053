/*
 * Forwards its argument, together with the stored manager, to one of three static methods of
 * PollingLifecycleManager and returns that method's result. Kinds 0 and 1 expect a Boolean; any
 * other kind expects a Long, and an argument of the wrong type fails with ClassCastException.
 */
package unnamed;

import io.customer.messaginginapp.gist.presentation.PollingLifecycleManager;

import kotlin.jvm.functions.Function1;

public final class PollingLifecycleCallback implements Function1 {
    public final byte kind;
    public final PollingLifecycleManager manager;

    public PollingLifecycleCallback(PollingLifecycleManager pollingLifecycleManager, byte b) {
        this.kind = b;
        this.manager = pollingLifecycleManager;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        PollingLifecycleManager pollingLifecycleManager = this.manager;
        switch (i) {
            case 0:
                return PollingLifecycleManager.g(pollingLifecycleManager, (Boolean) obj);
            case 1:
                return PollingLifecycleManager.f(pollingLifecycleManager, (Boolean) obj);
            default:
                return PollingLifecycleManager.d(pollingLifecycleManager, (Long) obj);
        }
    }
}
