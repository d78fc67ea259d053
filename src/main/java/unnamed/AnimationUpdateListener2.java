package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;

import net.melnorex.app.ui.views.SettingButtonView;

/**
 * Update listener whose id fixes the target type: 1 BitmapDrawable, 2 SettingButtonView; any other
 * id does nothing (the LottieDrawable and paywall kinds that no app code selects are left out).
 */
public final class AnimationUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final byte id;
    public final Object target;

    public AnimationUpdateListener2(byte b, Object obj) {
        this.id = b;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.id) {
            // Cases 1 and 2 expect the animator to produce Integer values. For case 1 the value is
            // a drawable alpha, so it should stay within 0 to 255.
            case 1:
                ((BitmapDrawable) this.target).setAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                break;
            case 2:
                SettingButtonView settingButtonView = (SettingButtonView) this.target;
                settingButtonView.root.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                break;
        }
    }
}
