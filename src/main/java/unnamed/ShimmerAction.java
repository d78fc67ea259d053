/*
 * No-argument function bound to a ShimmerView that calls ShimmerView.c for type 0 and
 * ShimmerView.d for any other type, returning whatever that helper returns.
 */
package unnamed;

import com.dornetia.sdk.paywall.view.ShimmerView;

import kotlin.jvm.functions.Function0;

public final class ShimmerAction implements Function0 {
    public final byte type;

    public final ShimmerView shimmerView;

    public ShimmerAction(ShimmerView shimmerView, byte b) {
        this.type = b;
        this.shimmerView = shimmerView;
    }

    @Override
    public final Object invoke() {
        byte b = this.type;
        ShimmerView shimmerView = this.shimmerView;
        switch (b) {
            case 0:
                return ShimmerView.c(shimmerView);
            default:
                return ShimmerView.d(shimmerView);
        }
    }
}
