/*
 * Forwards each animation frame, together with the stored view, to one of two static ShimmerView
 * methods. Kind 0 selects a, and any other kind selects b. The view stays referenced for as long
 * as the animator keeps this listener.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.dornetia.sdk.paywall.view.ShimmerView;

public final class ShimmerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final ShimmerView view;

    public ShimmerAnimationListener(ShimmerView shimmerView, byte b) {
        this.kind = b;
        this.view = shimmerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        ShimmerView shimmerView = this.view;
        switch (i) {
            case 0:
                ShimmerView.a(shimmerView, valueAnimator);
                return;
            default:
                ShimmerView.b(shimmerView, valueAnimator);
                return;
        }
    }
}
