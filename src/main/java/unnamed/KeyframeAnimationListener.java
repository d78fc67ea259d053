/*
 * Reacts to Lottie keyframe value changes. Types 0 to 2 each set the k flag on a
 * TransformKeyframeAnimation. Any other type recomputes a layer's x flag from its r animation and
 * invalidates the layer's drawable only when that flag changes.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class KeyframeAnimationListener implements BaseKeyframeAnimation.AnimationListener {
    public final byte type;
    public final Object target;

    @Override
    public final void onValueChanged() {
        // Starts true and turns false only when r's value is not exactly 1.0f; for example 0.5f
        // gives false and 1.0f keeps true.
        boolean z = true;
        switch (this.type) {
            case (byte) 0:
                ((TransformKeyframeAnimation) this.target).k = true;
                return;
            case (byte) 1:
                ((TransformKeyframeAnimation) this.target).k = true;
                return;
            case (byte) 2:
                ((TransformKeyframeAnimation) this.target).k = true;
                return;
            default:
                BaseLayer baseLayer = (BaseLayer) this.target;
                if (baseLayer.r.l() != 1.0f) {
                    z = false;
                }
                // Skipping the invalidate when x is unchanged avoids a redraw on every value
                // change.
                if (z != baseLayer.x) {
                    baseLayer.x = z;
                    baseLayer.o.invalidateSelf();
                    return;
                }
                return;
        }
    }

    public KeyframeAnimationListener(byte b, Object obj) {
        this.type = b;
        this.target = obj;
    }
}
