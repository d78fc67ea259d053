/*
 * Zero-argument function that passes the stored controller and messaging state to one of two
 * static InlineInAppMessageViewController methods, chosen by selector. It returns that method's
 * result unchanged.
 */
package unnamed;

import io.customer.messaginginapp.state.InAppMessagingState;
import io.customer.messaginginapp.ui.controller.InlineInAppMessageViewController;

import kotlin.jvm.functions.Function0;

public final class InlineMessageInvoker
implements Function0 {
    public final InlineInAppMessageViewController controller;
    public final InAppMessagingState state;
    public final byte selector;
    
    public InlineMessageInvoker(InlineInAppMessageViewController controller, InAppMessagingState state, byte selector) {
        this.selector=selector;
        this.controller=controller;
        this.state=state;
    }
    
    @Override
    public final Object invoke() {
        InlineInAppMessageViewController controller=this.controller;
        InAppMessagingState state=this.state;
        switch(this.selector){
            case 0:
            return InlineInAppMessageViewController.f(controller,state);
            // Every selector other than 0 reaches b, so only 0 selects f; both receive the same
            // controller and state.
            default:
            return InlineInAppMessageViewController.b(controller,state);
        }
    }
}
