package net.melnorex.app.ui.activities;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the trimmer of the trim screen (kind 2): the screen hears when a finger goes down
 * and when it lifts. The touch itself is left to the trimmer.
 */
public final class ActivityTouchListener implements View.OnTouchListener {
    public final ATrimVideo activity;
    public final int kind;

    public ActivityTouchListener(ATrimVideo activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            this.activity.onTrimTouchStart();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.activity.onTrimTouchEnd();
        }
        return false;
    }
}
