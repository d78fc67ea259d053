package net.melnorex.app.ui.activities;

import net.melnorex.app.utilities.media.LocalFolder;
import net.melnorex.app.utilities.media.LocalMedia;

/**
 * UI work the gallery picker posts with an argument: 0 shows the greetings tip under the
 * greetings button, 6 selects the given folder and reloads, any other shows the given media in the
 * media view.
 */
public final class ActivityActionRunnable implements Runnable {
    public final int kind;
    public final AGalleryPicker picker;
    public final Object argument;

    public ActivityActionRunnable(int kind, AGalleryPicker picker, Object argument) {
        this.kind = kind;
        this.picker = picker;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The activity may be gone by the time the delayed tip is due.
                if (!this.picker.isFinishing() && this.picker.greetingsTipPopup != null) {
                    this.picker.greetingsTipPopup.showAsDropDown(this.picker.binding.greetingsButton);
                    this.picker.updateOverlayAlpha();
                }
                break;
            case 6:
                AGalleryPicker.selectFolderAndRefresh(this.picker, (LocalFolder) this.argument);
                break;
            default:
                this.picker.binding.mediaDisplayView.loadMedia(((LocalMedia) this.argument).getSortKey(), true);
                break;
        }
    }
}
