/*
 * Runs one of five actions when a dialog button is pressed, chosen by the type code. Each action
 * casts dataAccess to the object that action needs, so the caller must pair each type with the
 * matching object or the cast throws ClassCastException. ProfileHeaderClickListener builds type 0
 * with its header view.
 */
package net.melnorex.app.ui.views;

import android.content.DialogInterface;
import android.view.Gravity;

import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.model.AppAlert;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.GalleryPickerRunnable;
import net.melnorex.app.utilities.PairingHelper;
import net.melnorex.app.utilities.media.LocalMediaHandler;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object dataAccess;
    public final int type;

    public DialogClickListener(Object dataAccess, int type) {
        this.type = type;
        this.dataAccess = dataAccess;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                // Show the saved username in the header
                ((ProfileHeaderView) this.dataAccess).nameView.setText(UserAccountData.getInstance().getDisplayName());
                return;
            // Opens the drawer first, then posts the picker's follow-up task on the drawer layout
            // to run 300 ms later.
            case 1: {
                AGalleryPicker picker = (AGalleryPicker) this.dataAccess;
                picker.binding.drawerLayout.openDrawer(Gravity.START);
                picker.binding.drawerLayout.postDelayed(new GalleryPickerRunnable(picker, 6), 300L);
                return;
            }
            case 2:
                LocalMediaHandler.instance.userConfirmed = true;
                ((boolean[]) this.dataAccess)[0] = true;
                return;
            case 3: {
                // Marks the alert read before storing it, so the saved copy carries read = true.
                AppAlert alert = (AppAlert) this.dataAccess;
                alert.read = true;
                NoBackupData.getInstance().setLastConfigurationEndpointAlert(alert);
                return;
            }
            // Any type above 3, and any negative type, retries pairing with the helper's current
            // code.
            default: {
                PairingHelper helper = (PairingHelper) this.dataAccess;
                String code = helper.pairingCode;
                helper.listener.onRetry(code, null, false);
            }
        }
    }
}
