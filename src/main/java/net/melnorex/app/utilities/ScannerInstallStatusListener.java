/*
 * Receives install status updates for the QR code scanner: states 3, 4 and 5 close the scanner's
 * dialog and unregister this listener, and only state 4 restarts the scan through the module
 * check.
 */
package net.melnorex.app.utilities;

import android.app.Activity;

import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.zay;

class ScannerInstallStatusListener implements InstallStatusListener {

    private final zay moduleClient;
    private final QrCodeScanner scanner;

    public ScannerInstallStatusListener(QrCodeScanner scanner, zay moduleClient) {
        this.scanner = scanner;
        this.moduleClient = moduleClient;
    }

    @Override
    public void onInstallStatusUpdated(ModuleInstallStatusUpdate update) {
        int installState = update.getInstallState();
        LogHelper.isLoggingEnabled();

        // Any other state keeps the listener registered, so later updates still arrive.
        if (update.getInstallState() == 3 ||
            update.getInstallState() == 4 ||
            update.getInstallState() == 5) {
            Activity context = this.scanner.activity;

            // dismiss the dialog while the activity is still alive
            if (scanner.dialog != null && !context.isDestroyed() && !context.isFinishing()) {
                scanner.dialog.dismiss();
            }

            // After this, no later update reaches this listener.
            this.moduleClient.unregisterListener(this);

            if (installState == 4) {
                scanner.startScannerWithModuleCheck();
            }
        }
    }

}
