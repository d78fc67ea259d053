/*
 * Maps each overview button to a slide on the fragment's host by mode: 0 to slide 2, 1 to slide 3,
 * 2 to slide 4, and any other mode back to slide 1.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

public final class PlusSlideOverviewClickHandler implements View.OnClickListener {
    public final int mode;
    public final PlusSlideOverviewFragment fragment;

    public PlusSlideOverviewClickHandler(PlusSlideOverviewFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.host.showSlide(2);
                break;
            case 1:
                fragment.host.showSlide(3);
                break;
            case 2:
                fragment.host.showSlide(4);
                break;
            default:
                fragment.host.showSlide(1);
                break;
        }
    }
}
