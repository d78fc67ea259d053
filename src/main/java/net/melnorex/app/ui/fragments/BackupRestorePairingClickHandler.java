/*
 * Handles the three buttons of the restore pairing screen by mode: 0 explains the QR code in a
 * dialog, 1 pairs with the typed code, and any other value starts the fragment's QR scanner.
 */
package net.melnorex.app.ui.fragments;

import android.view.View;

import java.util.Objects;

import net.melnorex.app.R;
import net.melnorex.app.utilities.DialogHelper;

public final class BackupRestorePairingClickHandler implements View.OnClickListener {
    public final int mode;
    public final BackupRestorePairingFragment fragment;

    public BackupRestorePairingClickHandler(BackupRestorePairingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                DialogHelper.showDialogWithTitleRes(fragment.requireActivity(), null, R.string.backup_qr_code_explain_title, R.string.backup_qr_code_explain_message, true);
                break;
            case 1:
                // pair with the entered code
                fragment.pairingHelper.pair(Objects.requireNonNull(fragment.binding.codeInput.getText()).toString());
                break;
            default:
                fragment.qrCodeScanner.startScanner();
                break;
        }
    }
}
