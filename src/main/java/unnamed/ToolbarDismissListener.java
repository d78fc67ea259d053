/*
 * Dismiss listener for toolbar-based activities, whose tag decides what happens once a dialog
 * closes. Tag 0 treats the activity as a gallery picker and resets its folder selector to the
 * storage root. Any other tag treats it as the reset-password screen and finishes it.
 */
package unnamed;

import android.content.DialogInterface;

import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.AResetPassword;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.media.LocalFolder;

public final class ToolbarDismissListener implements DialogInterface.OnDismissListener {
    public final byte tag;
    public final ToolbarActivity activity;

    public ToolbarDismissListener(final ToolbarActivity activity, final byte tag) {
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final byte tag = this.tag;
        final ToolbarActivity activity = this.activity;
        switch (tag) {
            case 0: {
                // The activity must match the tag, since each branch casts it and a mismatch
                // throws ClassCastException.
                final AGalleryPicker aGalleryPicker = (AGalleryPicker) activity;
                final int c0 = AGalleryPicker.DEFAULT_INDEX;
                aGalleryPicker.binding.listFoldersButton.setSelectedFolder(new LocalFolder(FileHelper.storageRootCopy));
                return;
            }
            default: {
                final AResetPassword aResetPassword = (AResetPassword) activity;
                final int defaultIndex = AResetPassword.defaultIndex;
                // However the dialog is closed, the screen ends.
                aResetPassword.finish();
                return;
            }
        }
    }
}
