/*
 * Dispatches a dialog click by mode, casting target to the type that mode expects: mode 0 opens a
 * gallery picker's start drawer and queues a follow-up step, 1 records user confirmation, 2 marks
 * an alert read and stores it, and any other mode retries pairing with the stored code.
 */
package net.melnorex.app.utilities;

import android.content.DialogInterface;

import androidx.core.view.GravityCompat;

import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.model.AppAlert;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.GalleryPickerRunnable;
import net.melnorex.app.utilities.media.LocalMediaHandler;

public final class DialogChoiceClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogChoiceClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                AGalleryPicker picker = (AGalleryPicker) target;
                picker.binding.drawerLayout.openDrawer(GravityCompat.START);
                // The follow-up picker step runs 300 ms after the drawer is told to open.
                picker.profileHeader.postDelayed(new GalleryPickerRunnable(picker, 1), 300L);
                break;
            case 1:
                boolean[] flag = (boolean[]) target;
                LocalMediaHandler.instance.userConfirmed = true;
                // Writes through the one-element array so the code that created it can read the
                // choice after the dialog closes.
                flag[0] = true;
                break;
            case 2:
                AppAlert alert = (AppAlert) target;
                alert.read = true;
                NoBackupData.getInstance().setLastConfigurationEndpointAlert(alert);
                break;
            default:
                PairingHelper helper = (PairingHelper) target;
                String pairingCode = helper.pairingCode;
                helper.listener.onRetry(pairingCode, null, false);
                break;
        }
    }
}
