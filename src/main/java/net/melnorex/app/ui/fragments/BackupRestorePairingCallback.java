/*
 * Receives the results of QR scanning and of pairing retries on the restore pairing screen. A
 * scanned value is parsed as a deep link. A pair link with a code fills the code field and starts
 * pairing, and anything else opens an email input dialog. On retry, an online result with a
 * pairing code is stored as PEER_ID on the activity intent before moving to the wait screen, and
 * an offline result pairs again with the same value.
 */
package net.melnorex.app.ui.fragments;

import android.content.Intent;

import java.util.Objects;

import net.melnorex.app.utilities.DeepLink;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.PairingHelper;
import net.melnorex.app.utilities.QrCodeScanner;

public final class BackupRestorePairingCallback implements QrCodeScanner.OnQrCodeResult, PairingHelper.RetryCallback {

    public final BackupRestorePairingFragment fragment;

    public BackupRestorePairingCallback(BackupRestorePairingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry(String qrCodeValue, String pairingCode, boolean isOnline) {
        // An online result with a null pairing code matches neither branch and is ignored.
        if (isOnline && pairingCode != null) {
            final Intent donorIntent = fragment.requireActivity().getIntent();
            // Storing the code on the activity intent lets later screens in the same activity read
            // it back as PEER_ID.
            donorIntent.putExtra("PEER_ID", pairingCode);
            // getParentFragmentManager throws once the fragment is detached, so the screen change
            // is skipped in that case.
            if (fragment.isAdded()) {
                FragmentHelper.showFragment(fragment.getParentFragmentManager(), BackupRestoreWaitFragment.class);
            }
        } else if (!isOnline) {
            fragment.pairingHelper.pair(qrCodeValue);
        }
    }

    @Override
    public void onQrCodeScanned(String qrCodeValue) {
        final DeepLink deepLink = new DeepLink(qrCodeValue);
        // Only a "pair" deep link carries a code. A pair link without a code parameter is handled
        // like any other link.
        if ("pair".equals(deepLink.action) && deepLink.params.get("code") != null) {
            final String code = (String) deepLink.params.get("code");
            // The map is read again for the cast, so this repeats the null check on the value
            // actually used.
            Objects.requireNonNull(code);
            fragment.binding.codeInput.setText(code);
            fragment.pairingHelper.pair(code);
        } else {
            // The scanned link was not a pair deep link with a code
            DialogHelper.showInputEmailDialog(fragment.requireActivity(), null);
        }
    }
}
