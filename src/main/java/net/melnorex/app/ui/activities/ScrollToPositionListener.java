/*
 * Scrolls the gallery list to a fixed position on the next global layout, once the list has been
 * laid out. It then removes itself so later layouts do not scroll again.
 */
package net.melnorex.app.ui.activities;

import android.view.ViewTreeObserver;

class ScrollToPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final AGalleryPicker picker;
    private final int position;
    public ScrollToPositionListener(AGalleryPicker picker, int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        picker.binding.galleryRecyclerView.scrollToPosition(position);
        picker.binding.galleryRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
