/*
 * Kotlin Function0 that reads one value from the held Paywall each time it is invoked, with the
 * variant choosing which static accessor runs.
 */
package unnamed;

import com.dornetia.sdk.models.paywall.Paywall;

import kotlin.jvm.functions.Function0;

public final class PaywallValueSupplier implements Function0 {
    public final byte variant;
    public final Paywall paywall;

    public PaywallValueSupplier(Paywall paywall, byte variant) {
        this.variant = variant;
        this.paywall = paywall;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 and 2 box their int result as an Integer; 1 and every other value return the
        // accessor's result as it is.
        switch (this.variant) {
            case 0:
                return Integer.valueOf(Paywall.b(this.paywall));
            case 1:
                return Paywall.c(this.paywall);
            case 2:
                return Integer.valueOf(Paywall.d(this.paywall));
            default:
                return Paywall.a(this.paywall);
        }
    }
}
