/*
 * Wraps a deferred call on an inline message view controller: invoke passes the stored controller
 * and Function0 to the static c for kind 0, or to a for any other kind, and returns that result.
 * Each invoke repeats the call.
 */
package unnamed;

import io.customer.messaginginapp.ui.controller.InlineInAppMessageViewController;

import kotlin.jvm.functions.Function0;

public final class InlineViewControllerFunction implements Function0 {
    public final byte kind;
    public final InlineInAppMessageViewController controller;
    public final Function0 function;

    public InlineViewControllerFunction(InlineInAppMessageViewController controller, Function0 function, byte kind) {
        this.kind = kind;
        this.controller = controller;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Function0 function = this.function;
        InlineInAppMessageViewController controller = this.controller;
        switch (kind) {
            case 0:
                return InlineInAppMessageViewController.c(controller, function);
            default:
                return InlineInAppMessageViewController.a(controller, function);
        }
    }
}
