/*
 * Drives animation frames by mode. Mode 0 scales an InsideRatioLayout's fill margins and corner
 * radius, mode 1 posts a ratio update, and any other mode fades a drawer layout's scrim.
 */
package net.melnorex.app.ui.views;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.navigation.DrawerLayoutUtils;

public final class ViewAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public ViewAnimationUpdateListener(ViewGroup view, int mode) {
        this.mode = mode;
        this.target = view;
    }

    public final ViewGroup target;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Case 0 sits after default, but Java still matches it by value, so only modes other than
        // 0 and 1 reach the scrim branch.
        switch (mode) {
            case 1:
                InsideRatioLayout layout = (InsideRatioLayout) target;
                layout.post(new InsideRatioLayoutUpdater(layout, 1));
                return;
            default:
                // Alpha falls linearly from the base colour's alpha to 0 as the fraction goes from
                // 0 to 1, with RGB kept.
                int scrimColor = ColorUtils.setAlphaComponent(-1728053248, AnimationUtils.lerp(android.graphics.Color.alpha(-1728053248), 0, animator.getAnimatedFraction()));
                ((DrawerLayout) target).setScrimColor(scrimColor);
                return;
            case 0:
                InsideRatioLayout layout2 = (InsideRatioLayout) target;
                // The animated value must be a Float. With 0.5 and a left fill margin of 40, the
                // left margin becomes 20 and the radius becomes half of cornerRadius.
                float ratio = (Float) animator.getAnimatedValue();
                float radius = (Float) animator.getAnimatedValue() * layout2.cornerRadius;

                // Set the fill margins.
                layout2.layoutParams.setMargins(
                        (int) (layout2.fillMargins.left * ratio),
                        (int) (layout2.fillMargins.top * ratio),
                        (int) (layout2.fillMargins.right * ratio),
                        (int) (layout2.fillMargins.bottom * ratio)
                );

                // The margins are written to the shared params now, but reach the card only when
                // the posted updater reapplies them.
                layout2.post(new InsideRatioLayoutRadiusUpdater(layout2, radius));
                return;
        }
    }
}
