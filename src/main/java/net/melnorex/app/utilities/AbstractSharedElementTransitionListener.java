package net.melnorex.app.utilities;

import android.transition.Transition;

/**
 * A transition listener whose callbacks do nothing, so a screen overrides only the ones it needs
 * (AHistoryItem waits for the end of its shared element transition).
 */
public abstract class AbstractSharedElementTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
