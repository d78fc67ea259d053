/*
 * Routes three callback interfaces to one MenuDelegate: QR scan results, pairing retries and
 * navigation item selection. The delegate supplies the activity, the scanning dialog and the
 * pairing helper that these callbacks act on.
 */
package net.melnorex.app;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.DeepLink;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.PairingHelper;
import net.melnorex.app.utilities.QrCodeScanner;

public final class MainMenuCallbacks
	implements QrCodeScanner.OnQrCodeResult,
	PairingHelper.RetryCallback,
	NavigationView.OnNavigationItemSelectedListener
{
	public final MenuDelegate menuDelegate;
	
	public MainMenuCallbacks(MenuDelegate menuDelegate) {
		this.menuDelegate = menuDelegate;
	}
	
	@Override
	public final void onRetry(String phoneNumber, String friendMelnorexAppVersionCode, boolean isFirstTry) {
		// The first try is ignored, and only later retries ask the delegate to pair again with the
		// phone number.
		if (!isFirstTry) {
			this.menuDelegate.retryPairing(phoneNumber);
		}
	}

	@Override
	public final boolean onNavigationItemSelected(MenuItem item) {
		return this.menuDelegate.onItemSelected(item);
	}

	@Override
	public final void onQrCodeScanned(String qrCodeData) {
		MenuDelegate menu = this.menuDelegate;

		//dismiss qr code scanning dialog
		if (menu.dialog != null && !menu.activity.isDestroyed() && !menu.activity.isFinishing()) {
			menu.dialog.dismiss();
		}

		//deep link into app?
		DeepLink link = new DeepLink(qrCodeData);
		// Only a deep link with action "pair" starts pairing, using its "code" parameter; any
		// other scanned content shows the invalid-code dialog.
		if ("pair".equals(link.action)) {
			String pairingCode = (String) link.params.get("code");

			menu.pairingHelper.startPairing(pairingCode);

			new AnalyticsEvents("FRIEND_PAIRING_CODE_QR_CODE_SCANNED").send();
		}
		else {
			DialogHelper.showInvalidQrCodeDialog(menu.activity, null);
		}
	}
}
