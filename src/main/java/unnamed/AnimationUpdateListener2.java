package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.dornetia.sdk.paywall.view.DornetiaPaywallActivity;

import net.melnorex.app.ui.views.SettingButtonView;

/**
 * Update listener whose id fixes the target type: 0 LottieDrawable, 1 BitmapDrawable, 2
 * SettingButtonView, and anything else DornetiaPaywallActivity.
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
            case 0:
                boolean lottieFlag = LottieDrawable.g0;
                LottieDrawable lottieDrawable = (LottieDrawable) this.target;
                AsyncUpdates asyncUpdates = lottieDrawable.a0;
                // A null async setting counts as AUTOMATIC, so only an explicit ENABLED redraws
                // through invalidateSelf. Otherwise the composition layer is updated directly, and
                // nothing happens while no layer is loaded.
                if ((asyncUpdates == null ? AsyncUpdates.AUTOMATIC : asyncUpdates) == AsyncUpdates.ENABLED) {
                    lottieDrawable.invalidateSelf();
                } else {
                    CompositionLayer compositionLayer = lottieDrawable.D;
                    if (compositionLayer != null) {
                        compositionLayer.s(lottieDrawable.b.d());
                    }
                }
                break;
            // Cases 1 and 2 expect the animator to produce Integer values. For case 1 the value is
            // a drawable alpha, so it should stay within 0 to 255.
            case 1:
                ((BitmapDrawable) this.target).setAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                break;
            case 2:
                int none = SettingButtonView.NONE;
                SettingButtonView settingButtonView = (SettingButtonView) this.target;
                settingButtonView.root.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                break;
            default:
                DornetiaPaywallActivity.P((DornetiaPaywallActivity) this.target, valueAnimator);
                break;
        }
    }
}
