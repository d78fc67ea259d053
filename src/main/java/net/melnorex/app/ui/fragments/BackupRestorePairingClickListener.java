/*
 * Handles the pairing screen's buttons by mode. 0 shows the lost recovery key dialog, 1 pairs with
 * the code typed in the input field, and any other value starts the QR scanner, whose result
 * arrives at the pairing callback.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

import java.util.Objects;

import net.melnorex.app.R;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupRestorePairingClickListener implements View.OnClickListener {
    public final int                      mode;
    public final BackupRestorePairingFragment fragment;

    public BackupRestorePairingClickListener(BackupRestorePairingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                DialogHelper.showResourceDialog(fragment.requireActivity(), null, R.string.recovery_key_lost_dialog_button, R.string.recovery_key_lost_description, true);
                break;
            case 1:
                // requireNonNull fails at once if the field has no Editable; an empty field is
                // still passed on as an empty string.
                fragment.pairingHelper.pair(Objects.requireNonNull(fragment.binding.codeInput.getText()).toString());
                break;
            default:
                fragment.qrCodeScanner.startScanner();
                break;
        }
    }
}
