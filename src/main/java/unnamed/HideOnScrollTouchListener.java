/*
 * Reacts to accessibility touch-exploration changes for a view driven by a hide-on-scroll
 * behavior: variant 0 treats the behavior as HideBottomViewOnScrollBehavior and any other value as
 * HideViewOnScrollBehavior, and each branch calls that behavior's method on the stored view only
 * under its own conditions.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class HideOnScrollTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    // Selects which behavior type is handled.
    public final byte variant;
    public final CoordinatorLayout.Behavior behavior;
    public final View view;

    public HideOnScrollTouchListener(CoordinatorLayout.Behavior behavior, View view, byte variant) {
        this.variant = variant;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        switch (this.variant) {
            case 0:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.behavior;
                View view = this.view;
                // Turning exploration off never calls anything; turning it on acts only when the
                // behavior's u field is 1.
                if (z && hideBottomViewOnScrollBehavior.u == 1) {
                    hideBottomViewOnScrollBehavior.g(view);
                    return;
                }
                return;
            default:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) this.behavior;
                View view2 = this.view;
                // Unlike the bottom branch, this one also needs the behavior's o flag set, so with
                // o false nothing happens even when exploration turns on.
                if (hideViewOnScrollBehavior.o && z && hideViewOnScrollBehavior.v == 1) {
                    hideViewOnScrollBehavior.h(view2);
                    return;
                }
                return;
        }
    }
}
