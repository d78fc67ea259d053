package net.melnorex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FAB behavior that hides the FAB while scrolling down and shows it again
 * while scrolling up.
 */
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    /**
     * Both arguments are ignored.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attributeSet) { }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton floatingActionButton, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // Claims every purely vertical nested scroll, so onNestedScroll receives its deltas. Other
        // axes are left to the base behavior.
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL) || super.onStartNestedScroll(coordinatorLayout, floatingActionButton, directTargetChild, target, axes);
    }

    @Override
    public final void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Positive dyConsumed means content scrolled down. The visibility checks keep each scroll
        // step from hiding or showing again, and a zero delta changes nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            // user scrolled down and the FAB is currently visible -> hide the FAB
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    // INVISIBLE rather than GONE, so nested scrolls still reach the FAB
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // user scrolled up and the FAB is currently not visible -> show the FAB
            child.show();
        }
    }
}
