/*
 * Receives frames from a ValueAnimator for an InsideRatioLayout and picks one of two behaviours by
 * a fixed byte. Selector 0 treats the animated Float as a progress factor: it scales the layout's
 * stored margin rectangle into its margin params and posts a UiUpdateTask carrying that factor
 * times targetValue. Any other selector ignores the value and posts an InsideRatioRunnable with
 * selector 1.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.ViewGroup;

import net.melnorex.app.ui.views.InsideRatioLayout;

public final class InsideRatioAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte i;
    public final InsideRatioLayout layout;

    public InsideRatioAnimatorListener(InsideRatioLayout insideRatioLayout, byte b) {
        this.i = b;
        this.layout = insideRatioLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        InsideRatioLayout insideRatioLayout = this.layout;
        switch (this.i) {
            case 0:
                int classInit = InsideRatioLayout.CLASS_INIT;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Example: an animated value of 0.5 with a targetValue of 200 gives 100 for the
                // posted task.
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue() * insideRatioLayout.targetValue;
                // The int cast truncates each scaled margin toward zero, so a left margin of 15 at
                // 0.5 becomes 7, not 8.
                ViewGroup.MarginLayoutParams marginLayoutParams = insideRatioLayout.marginParams;
                RectF rectF = insideRatioLayout.margins;
                // Scales the target margins by the current animation value
                marginLayoutParams.setMargins((int) (rectF.left * floatValue), (int) (rectF.top * floatValue), (int) (rectF.right * floatValue), (int) (rectF.bottom * floatValue));
                insideRatioLayout.post(new UiUpdateTask(insideRatioLayout, floatValue2, (byte) 0));
                return;
            default:
                int classInit2 = InsideRatioLayout.CLASS_INIT;
                insideRatioLayout.post(new InsideRatioRunnable(insideRatioLayout, (byte) 1));
                return;
        }
    }
}
