/*
 * Routes menu callbacks to one shared MenuDelegate. A scanned QR code first closes the delegate's
 * open dialog, then is parsed as a deep link and, when its action is pair, starts pairing with its
 * code param. A retry without error restarts pairing, and navigation selections go straight to the
 * delegate. All three callbacks read their dialog, activity and pairing helper from the delegate.
 */
package net.melnorex.app;

import android.view.MenuItem;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import net.melnorex.app.utilities.Analytics;
import net.melnorex.app.utilities.DeepLink;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.PairingHelper;
import net.melnorex.app.utilities.QrCodeScanner;

public final class MenuEventListener implements QrCodeScanner.OnQrCodeResult, PairingHelper.RetryCallback, NavigationView.OnNavigationItemSelectedListener {

    public final MenuDelegate delegate;

    public MenuEventListener(MenuDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onRetry(String content, String type, boolean error) {
        // A retry reported with error set does nothing; only an error-free retry re-runs pairing
        // with the same content.
        if (!error) {
            delegate.retryPairing(content);
        }
    }

    @Override
    public final void onQrCodeScanned(String content) {
        Dialog pairingDialog = delegate.dialog;
        AppCompatActivity activity = delegate.activity;
        // Dismissal is skipped when there is no dialog or once the activity is finishing or
        // destroyed.
        if (pairingDialog != null && !activity.isDestroyed() && !activity.isFinishing()) {
            delegate.dialog.dismiss();
        }

        DeepLink link = new DeepLink(content);
        // Any other action, including a null one, shows the invalid-code dialog and logs no event.
        if ("pair".equals(link.action)) {
            delegate.pairingHelper.startPairing((String) link.params.get("code"));
            Analytics.instance.logEvent("FRIEND_PAIRING_CODE_QR_CODE_SCANNED");
        } else {
            DialogHelper.showInvalidQrCodeDialog(activity, null);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return delegate.onItemSelected(item);
    }
}
