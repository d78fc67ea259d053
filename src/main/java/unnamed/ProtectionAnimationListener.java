/*
 * Forwards each frame of a ValueAnimator to a Protection. Mode 0 passes the protection and the
 * animator to Protection.b, and any other mode passes them to Protection.a.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.core.view.insets.Protection;

public final class ProtectionAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The mode is fixed at construction, so one listener always drives the same Protection method
     * for its whole animation.
     */
    public final byte mode;
    public final Protection protection;

    public ProtectionAnimationListener(Protection protection, byte mode) {
        this.mode = mode;
        this.protection = protection;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0: {
                Protection protection = this.protection;
                Protection.b(protection, animation);
                break;
            }
            default: {
                Protection protection = this.protection;
                Protection.a(protection, animation);
                break;
            }
        }
    }
}
