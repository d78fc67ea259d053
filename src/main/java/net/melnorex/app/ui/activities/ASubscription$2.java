package net.melnorex.app.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

/**
 * Animator listener that makes the given text view visible when the animation starts.
 */
class ASubscription$2 extends AnimatorListenerAdapter {
    public final TextView textView;

    public ASubscription$2(TextView textView) {
        super();
        this.textView = textView;
    }

    /**
     * The view is made visible when the animation starts, so it shows for the whole animation.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        textView.setVisibility(View.VISIBLE);
    }
}
