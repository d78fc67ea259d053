/*
 * Kotlin no-argument function over a held PaywallView. Kind 0 returns whatever PaywallView.d
 * returns, and every other kind returns the result of a static helper on the paywall activity's
 * setup callback class. Each invoke forwards again and nothing is kept between calls.
 */
package unnamed;

import com.dornetia.sdk.paywall.view.PaywallView;
import com.dornetia.sdk.paywall.view.DornetiaPaywallActivity$setupActivityWithView$1;

import kotlin.jvm.functions.Function0;

public final class PaywallViewSupplier implements Function0 {

    public final byte kind;

    public final PaywallView paywallView;

    public PaywallViewSupplier(PaywallView paywallView, byte kind) {
        this.kind = kind;
        this.paywallView = paywallView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        PaywallView paywallView = this.paywallView;
        switch (i) {
            case 0:
                return PaywallView.d(paywallView);
            default:
                return DornetiaPaywallActivity$setupActivityWithView$1.a(paywallView);
        }
    }
}
