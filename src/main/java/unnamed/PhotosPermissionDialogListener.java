/*
 * Persists the dialog's checkbox: each change writes the new checked state to LocalData under
 * KEY_PHOTOS_PERMISSION_DIALOG_HIDDEN, so unchecking stores false again.
 */
package unnamed;

import android.widget.CompoundButton;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.ui.activities.AGalleryPicker;

public final class PhotosPermissionDialogListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = AGalleryPicker.NONE;
        LocalData.getInstance().putBoolean2("KEY_PHOTOS_PERMISSION_DIALOG_HIDDEN", isChecked);
    }
}
