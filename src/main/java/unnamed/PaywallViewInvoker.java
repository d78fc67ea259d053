/*
 * Kotlin no-argument function that captures a PaywallView, two flags and a PaywallResult. On each
 * invoke it passes all four to PaywallView.f, flags in constructor order, and returns whatever
 * that returns.
 */
package unnamed;

import com.dornetia.sdk.paywall.presentation.internal.state.PaywallResult;
import com.dornetia.sdk.paywall.view.PaywallView;

import kotlin.jvm.functions.Function0;

public final class PaywallViewInvoker implements Function0 {
    public final PaywallView view;
    public final boolean flagFirst;
    public final boolean flagSecond;
    public final PaywallResult result;

    public PaywallViewInvoker(PaywallView paywallView, boolean flag1, boolean flag2, PaywallResult paywallResult) {
        this.view = paywallView;
        this.flagFirst = flag1;
        this.flagSecond = flag2;
        this.result = paywallResult;
    }

    @Override
    public final Object invoke() {
        // The captured values are fixed, so invoking more than once repeats the same call with the
        // same arguments.
        return PaywallView.f(view, flagFirst, flagSecond, result);
    }
}
