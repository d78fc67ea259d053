package net.melnorex.app.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the overlay when its animation ends. GONE also takes it out of layout and touch handling.
 */
class AWelcome$1 extends AnimatorListenerAdapter
{
    public final AWelcome welcome;

    public AWelcome$1(AWelcome welcome)
    {
        super();
        this.welcome = welcome;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        welcome.binding.overlayLayout.setVisibility(View.GONE);
    }
}
