/*
 * Each time the checkbox changes, stores its checked state in LocalData under
 * KEY_PHOTOS_PERMISSION_DIALOG_HIDDEN.
 */
package net.melnorex.app.ui.activities;

import android.widget.CompoundButton;

import net.melnorex.app.data.LocalData;

public final class PhotosPermissionDialogCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LocalData.getInstance().putBoolean("KEY_PHOTOS_PERMISSION_DIALOG_HIDDEN", isChecked);
    }
}
