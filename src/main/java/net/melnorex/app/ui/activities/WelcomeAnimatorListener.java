/*
 * Hides the welcome screen's overlay once the animation it listens to ends. GONE removes the
 * overlay from layout, so it no longer covers the screen or takes up space.
 */
package net.melnorex.app.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class WelcomeAnimatorListener extends AnimatorListenerAdapter {

    public final AWelcome welcome;

    public WelcomeAnimatorListener(AWelcome welcome) {
        this.welcome = welcome;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        welcome.binding.overlayLayout.setVisibility(View.GONE);
    }
}
