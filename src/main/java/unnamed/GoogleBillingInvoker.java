/*
 * Wraps one of two static GoogleBillingWrapper calls in a Function0, passing it the stored
 * Function1 callback. Type 0 picks GoogleBillingWrapper.i and any other type picks
 * GoogleBillingWrapper.l; invoke returns that call's result.
 */
package unnamed;

import com.dornetia.sdk.billing.GoogleBillingWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GoogleBillingInvoker implements Function0 {
    public final byte type;
    public final Function1 callback;

    public GoogleBillingInvoker(Function1 function1, byte b) {
        this.type = b;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 function1 = this.callback;
        switch (this.type) {
            case 0:
                return GoogleBillingWrapper.i(function1);
            default:
                return GoogleBillingWrapper.l(function1);
        }
    }
}
