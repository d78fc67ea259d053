/*
 * Watches module install progress for a QrCodeScanner: once a terminal state arrives, it dismisses
 * the scanner's dialog if its activity is still alive and unregisters itself from the install
 * client. Only on the completed state does it then call the scanner's startScannerWithModuleCheck.
 */
package net.melnorex.app.utilities;

import android.app.Activity;

import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.zay;

/**
 * Install listener that checks whether the module install succeeded and if so starts scanning for QR codes.
 */
class QrCodeScanner$1 implements InstallStatusListener {
    public final ModuleInstallClient installClient;
    public final QrCodeScanner scanner;

    public QrCodeScanner$1(QrCodeScanner scanner, ModuleInstallClient installClient) {
        this.scanner = scanner;
        this.installClient = installClient;
    }

    @Override
    public final void onInstallStatusUpdated(ModuleInstallStatusUpdate status) {
        LogHelper.logDebugTrace("Install status updated: " + status.getInstallState());
        int state = status.getInstallState();
        // 3: canceled, 4: completed, 5: failed
        if (state == 3 || state == 4 || state == 5) {
            if (scanner.dialog != null) {
                Activity activity = scanner.activity;
                // Dismissing is skipped when the activity is destroyed or finishing, so a dead
                // window's dialog is left alone.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    scanner.dialog.dismiss();
                }
            }

            // Unregister listener
            installClient.unregisterListener(this);
            if (state == 4) {
                // Canceled and failed installs stop here with the dialog closed and nothing
                // started.
                scanner.startScannerWithModuleCheck();
            }
        }
    }
}
