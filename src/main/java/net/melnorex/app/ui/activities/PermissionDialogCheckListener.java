package net.melnorex.app.ui.activities;

import android.widget.CompoundButton;

import net.melnorex.app.data.LocalData;

/**
 * The "don't show again" box of the gallery's media permission dialog.
 */
public final class PermissionDialogCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        LocalData.getInstance().putBoolean("KEY_PHOTOS_PERMISSION_DIALOG_HIDDEN", isChecked);
    }
}
