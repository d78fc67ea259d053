/*
 * Receives QR scan results and pairing retry results for the restore pairing fragment. A scanned
 * code is parsed as a DeepLink. A pair link that carries a code fills the code field and starts
 * pairing through the fragment's pairingHelper; anything else opens an email input dialog. When
 * pairing reports a valid key, the key is stored on the activity intent as PEER_ID and the wait
 * fragment is shown. An invalid result starts pairing again with the given reference.
 */
package net.melnorex.app.ui.fragments;

import java.util.Objects;

import net.melnorex.app.utilities.DeepLink;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.PairingHelper;
import net.melnorex.app.utilities.QrCodeScanner;

public final class BackupRestorePairingCallbacks implements QrCodeScanner.OnQrCodeResult, PairingHelper.RetryCallback {
    public final BackupRestorePairingFragment fragment;

    public BackupRestorePairingCallbacks(BackupRestorePairingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry(String showKeyReference, String pairingKey, boolean valid) {
        if (valid) {
            // The extra is put on the activity's intent, so it outlives this fragment.
            fragment.requireActivity().getIntent().putExtra("PEER_ID", pairingKey);
            if (fragment.isAdded()) {
                FragmentHelper.showFragment(fragment.getParentFragmentManager(), BackupRestoreWaitFragment.class);
            }
        } else {
            fragment.pairingHelper.pair(showKeyReference);
        }
    }

    @Override
    public void onQrCodeScanned(final String qrCode) {
        final DeepLink deepLink = new DeepLink(qrCode);

        if ("pair".equals(deepLink.action)) {
            final String pin = (String) deepLink.params.get("code");
            // A pair link without a code opens the email input dialog, before the input is touched.
            if (pin == null) {
                DialogHelper.showInputEmailDialog(fragment.requireActivity(), null);
                return;
            }
            Objects.requireNonNull(pin);
            fragment.binding.codeInput.setText(pin);

            // pair with the code from the link
            fragment.pairingHelper.pair(pin);
        } else {
            DialogHelper.showInputEmailDialog(fragment.requireActivity(), null);
        }
    }
}
