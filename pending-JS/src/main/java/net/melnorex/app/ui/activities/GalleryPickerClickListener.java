package net.melnorex.app.ui.activities;

import android.view.View;

import net.melnorex.app.utilities.DornetiaManager;

/**
 * Click handler for the gallery picker's views: 0 opens the full-screen picker from the greetings
 * view, 1 toggles greetings mode, 4 shows the photo-limit paywall, 5 asks for media permissions,
 * 6 scrolls back to the top, 7 toggles multi-select, any other opens the full-screen picker.
 */
public final class GalleryPickerClickListener implements View.OnClickListener {
    public final AGalleryPicker picker;
    public final int kind;

    public GalleryPickerClickListener(AGalleryPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                this.picker.setMode(this.picker.mode == AGalleryPicker.Mode.GREETINGS ? AGalleryPicker.Mode.DEFAULT : AGalleryPicker.Mode.GREETINGS);
                return;
            case 4:
                DornetiaManager.showPhotoLimitPaywall(this.picker, () -> { });
                return;
            case 5:
                this.picker.requestMediaPermissions();
                return;
            case 6:
                this.picker.binding.galleryRecyclerView.scrollToPosition(0);
                this.picker.binding.appBarLayout.setExpanded(true);
                return;
            case 7:
                this.picker.setMode(this.picker.mode == AGalleryPicker.Mode.MULTI_SELECT ? AGalleryPicker.Mode.DEFAULT : AGalleryPicker.Mode.MULTI_SELECT);
                return;
            default:
                // Nothing to show full screen before a media item is focused.
                if (this.picker.selectionManager.focusedMedia != null) {
                    this.picker.openFullScreenPicker();
                }
        }
    }
}
