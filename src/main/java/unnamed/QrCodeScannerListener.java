/*
 * Handles the two Play services task results of the QR code scanner. A failure of either task
 * shows a cancelable error alert on the scanner's activity, then logs and records the exception.
 * On success, kind 1 forwards non-null scanned text to the scanner's result listener. Any other
 * kind reads the result as a module install response and restarts the scanner through its module
 * check when the session id is 0.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.R;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.QrCodeScanner;

public final class QrCodeScannerListener implements OnFailureListener, OnSuccessListener {

    // 1 handles a scanned barcode; anything else handles the module install result.
    public final byte kind;

    public final QrCodeScanner scanner;

    public QrCodeScannerListener(QrCodeScanner qrCodeScanner, byte kind) {
        this.kind = kind;
        this.scanner = qrCodeScanner;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Activity activity = this.scanner.activity;
        activity.getClass();
        // The alert has only an OK button with no action, and the exception is reported after the
        // alert is shown.
        new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_Melnorex_AlertDialog).setTitle(R.string.qr_code_scan_error_title).setMessage(R.string.qr_code_scan_error_message).setPositiveButton(android.R.string.ok, null).setCancelable(true).show();
        LogHelper.logStackTrace(exc);
        LogHelper.recordException(exc);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        int i = this.kind;
        QrCodeScanner qrCodeScanner = this.scanner;
        switch (i) {
            case 1:
                // The scanner's stand-in hands over the code's raw text.
                String rawValue = (String) obj;
                // A null value is dropped silently, so the result listener is never called with
                // null.
                if (rawValue != null) {
                    qrCodeScanner.resultListener.onQrCodeScanned(rawValue);
                }
                break;
            default:
                // Any other session id leaves the scanner unstarted here.
                if (((ModuleInstallResponse) obj).getSessionId() == 0) {
                    LogHelper.isLoggingEnabled();
                    qrCodeScanner.startScannerWithModuleCheck();
                }
                break;
        }
    }
}
