/*
 * Click listener that moves a PlusSlideOverviewFragment's slide navigator to the slide tied to the
 * action fixed at construction.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

public final class PlusSlideClickListener implements View.OnClickListener {
    public final int action;
    public final PlusSlideOverviewFragment fragment;

    public PlusSlideClickListener(PlusSlideOverviewFragment plusSlideOverviewFragment, int action) {
        this.action = action;
        this.fragment = plusSlideOverviewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // The mapping is offset by two: action 0 shows slide 2, 1 shows 3 and 2 shows 4.
            case 0:
                this.fragment.slideNavigator.showSlide(2);
                return;
            case 1:
                this.fragment.slideNavigator.showSlide(3);
                return;
            case 2:
                this.fragment.slideNavigator.showSlide(4);
                return;
            // Any unmatched action, negative or above 2, shows slide 1.
            default:
                this.fragment.slideNavigator.showSlide(1);
                return;
        }
    }
}
