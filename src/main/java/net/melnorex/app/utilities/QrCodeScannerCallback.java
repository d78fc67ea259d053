/*
 * Serves as both success and failure callback for scanner tasks. Failures in any mode go to a
 * QrCodeScannerListener built for the scanner; on success, mode 1 treats the result as a scanned
 * barcode and passes its raw value to the scanner's result listener, while other modes treat it as
 * a module install response.
 */
package net.melnorex.app.utilities;

import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;

import unnamed.QrCodeScannerListener;

public final class QrCodeScannerCallback implements OnFailureListener, OnSuccessListener {
    public final int mode;
    public final QrCodeScanner scanner;

    public QrCodeScannerCallback(QrCodeScanner scanner, int mode) {
        this.mode = mode;
        this.scanner = scanner;
    }

    @Override
    public final void onFailure(Exception e) {
        new QrCodeScannerListener(scanner, (byte) 0).onFailure(e);
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 1:
                Barcode barcode = (Barcode) result;
                // Barcodes without a raw value are dropped without notifying the result listener.
                if (barcode.getRawValue() != null) {
                    String rawValue = barcode.getRawValue();
                    scanner.resultListener.onQrCodeScanned(rawValue);
                }
                break;
            default:
                ModuleInstallResponse response = (ModuleInstallResponse) result;
                // A session ID of 0 means the module is already installed
                if (response.getSessionId() == 0) {
                    LogHelper.log("Installed QR code scanner module");
                    scanner.startScanner();
                }
                break;
        }
    }
}
