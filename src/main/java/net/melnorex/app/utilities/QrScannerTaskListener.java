/*
 * Receives results of Play services tasks for a QR code scanner. Failures go to a
 * QrCodeScannerListener built for the same scanner, and successes are read according to the action
 * code. Action 1 treats the result as a scanned Barcode; any other action treats it as a module
 * install response and may start the scanner.
 */
package net.melnorex.app.utilities;

import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;

import unnamed.QrCodeScannerListener;

/**
 * Class that handles successful and not successful tasks of the QR code scanner
 */
public final class QrScannerTaskListener implements OnFailureListener, OnSuccessListener {
    public final QrCodeScanner scanner;
    public final int action;

    public QrScannerTaskListener(QrCodeScanner scanner, int action) {
        this.action = action;
        this.scanner = scanner;
    }

    @Override
    public final void onFailure(Exception exception) {
        new QrCodeScannerListener(scanner, (byte) 0).onFailure(exception);
    }

    @Override
    public final void onSuccess(Object o) {
        switch (action) {
            case 1:
                Barcode result = (Barcode) o;
                // Barcodes without a raw value are ignored, so the result listener only receives
                // non-null strings.
                if (result.getRawValue() != null) {
                    scanner.resultListener.onQrCodeScanned(result.getRawValue());
                }
                break;
            default:
                int status = ((ModuleInstallResponse) o).getSessionId();
                // The scanner starts only when getSessionId returns 0; any other value just ends
                // the callback.
                if (status == 0) {
                    LogHelper.logDebug("Installed QR code scanner module");
                    scanner.startScanner();
                }
                break;
        }
    }
}
