package net.melnorex.app.ui.activities;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a view once its slide-out animation has ended, so it does not vanish mid-slide.
 */
public final class SlideOutListener implements Animation.AnimationListener {
    public final View view;

    public SlideOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
