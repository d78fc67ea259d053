/*
 * Two-argument Kotlin function bound to one inline in-app message view controller that forwards
 * both arguments to one of two static controller methods chosen by caseId.
 */
package unnamed;

import io.customer.messaginginapp.state.InAppMessagingState;
import io.customer.messaginginapp.ui.controller.InlineInAppMessageViewController;

import kotlin.jvm.functions.Function2;

public final class ControllerBiFunction implements Function2 {
    public final byte caseId;
    public final InlineInAppMessageViewController controller;

    public ControllerBiFunction(InlineInAppMessageViewController inlineInAppMessageViewController, byte b) {
        this.caseId = b;
        this.controller = inlineInAppMessageViewController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object other) {
        int i = this.caseId;
        InlineInAppMessageViewController inlineInAppMessageViewController = this.controller;
        // Only 0 selects the String-pair handler; every other caseId treats both arguments as
        // InAppMessagingState values, so passing Strings there fails with ClassCastException.
        switch (i) {
            case 0:
                return InlineInAppMessageViewController.k(inlineInAppMessageViewController, (String) obj, (String) other);
            default:
                return InlineInAppMessageViewController.e(inlineInAppMessageViewController, (InAppMessagingState) obj, (InAppMessagingState) other);
        }
    }
}
