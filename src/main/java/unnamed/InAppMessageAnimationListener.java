/*
 * Feeds each frame of a ValueAnimator to one of two view extension functions for an in-app
 * message, with the variant choosing which.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import io.customer.messaginginapp.ui.extensions.InAppMessageViewExtensionsKt;

public final class InAppMessageAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte variant;
    public final View view;

    public InAppMessageAnimationListener(View view, byte variant) {
        this.variant = variant;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.variant) {
            case 0:
                InAppMessageViewExtensionsKt.b(this.view, valueAnimator);
                return;
            default:
                InAppMessageViewExtensionsKt.a(this.view, valueAnimator);
                return;
        }
    }
}
