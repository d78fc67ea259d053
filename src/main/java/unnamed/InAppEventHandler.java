package unnamed;

import io.customer.messaginginapp.ModuleMessagingInApp;
import io.customer.sdk.communication.Event;

import kotlin.jvm.functions.Function1;

/**
 * Forwards one SDK event kind to the module. Type 0 expects a ScreenViewedEvent, 1 a
 * UserChangedEvent and any other value a ResetEvent. A mismatched argument throws
 * ClassCastException.
 */
public final class InAppEventHandler implements Function1 {
    /**
     * The kind of event this handler forwards.
     */
    public final byte type;
    /**
     * The {@link ModuleMessagingInApp} instance.
     */
    public final ModuleMessagingInApp module;

    /**
     * Instantiates a new {@link InAppEventHandler}.
     *
     * @param module The {@link ModuleMessagingInApp} instance.
     * @param type   The kind of event this handler forwards.
     */
    public InAppEventHandler(ModuleMessagingInApp module, final byte type) {
        this.type = type;
        this.module = module;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.type) {
            case 0:
                return ModuleMessagingInApp.a(module, (Event.ScreenViewedEvent) object);
            case 1:
                return ModuleMessagingInApp.b(module, (Event.UserChangedEvent) object);
            default:
                return ModuleMessagingInApp.c(module, (Event.ResetEvent) object);
        }
    }
}
