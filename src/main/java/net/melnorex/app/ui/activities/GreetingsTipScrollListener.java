/*
 * Dismisses the greetings tip popup on the gallery list's first scroll-state change, then
 * unregisters itself so it acts once. It expects the picker's popup to already exist.
 */
package net.melnorex.app.ui.activities;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class GreetingsTipScrollListener extends RecyclerView.OnScrollListener {
    private final AGalleryPicker picker;

    public GreetingsTipScrollListener(AGalleryPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (picker.greetingsTipPopup.isShowing())
            picker.greetingsTipPopup.dismiss();
        picker.binding.galleryRecyclerView.removeOnScrollListener(this);
    }
}
