/*
 * Offers the greetings intro once. It needs the focused media of the shared
 * GallerySelectionManager to be a LocalPicture, and neither the intro nor greetings mode may be
 * marked shown. KEY_SHOULD_SHOW_GREETINGS_INTRO defaults to true, so only an explicit false turns
 * it off.
 */
package net.melnorex.app.ui.dialog;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.media.LocalPicture;

class GreetingsIntroDialogShowingStrategy implements DialogShowingStrategy {
    public final AGalleryPicker picker;
    public final LocalData localData;

    public GreetingsIntroDialogShowingStrategy(final AGalleryPicker activity,
                                               final LocalData localData) {
        this.picker = activity;
        this.localData = localData;
    }

    @Override
    public final boolean shouldShow() {
        return this.localData.preferences.getBoolean("KEY_SHOULD_SHOW_GREETINGS_INTRO", true)
                && !this.localData.preferences.getBoolean("KEY_IS_GREETINGS_INTRO_SHOWN", false)
                && !this.localData.preferences.getBoolean("KEY_IS_GREETINGS_MODE_SHOWN", false)
                && GallerySelectionManager.getInstance().focusedMedia
                instanceof LocalPicture;
    }

    @Override
    public final void onResume() {
        // Do nothing
    }

    @Override
    @Nullable
    public final AlertDialog show() {
        // The shown flag is set before the dialog opens, so shouldShow is false from now on.
        this.localData.putBoolean("KEY_IS_GREETINGS_INTRO_SHOWN", true);
        final GreetingsModeClickListener clickListener = new GreetingsModeClickListener(this);
        DialogHelper.showImageDialog(this.picker, clickListener);
        // The image dialog is not returned, so ShowInfoDialogDelegate keeps no dialog reference
        // and does not wait for this one to close before showing another.
        return null;
    }

    @Override
    public final void release() {
        // Do nothing.
    }
}
