package net.melnorex.app.ui.activities.calendar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ACreateEvent$3 extends AnimatorListenerAdapter {
    public final ACreateEvent activity;

    public ACreateEvent$3(ACreateEvent activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // 8 is View.GONE, so the hint takes no space after it finishes.
        this.activity.binding.animationView.setVisibility(8);
    }
}
