package net.melnorex.app.utilities;

import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.codescanner.internal.zze;

import java.util.ArrayList;

import net.melnorex.app.R;

import unnamed.QrCodeScannerListener;

/**
 * Handles the scanner module availability check. It starts scanning when the module is present and
 * otherwise requests the module's install.
 */
public final class ModuleInstallSuccessListener implements OnSuccessListener<Object> {
    public final QrCodeScanner scanner;
    public final zay moduleClient;
    public final zze scannerModule;

    public ModuleInstallSuccessListener(final QrCodeScanner scanner, final zay moduleClient, final zze scannerModule) {
        this.scanner = scanner;
        this.moduleClient = moduleClient;
        this.scannerModule = scannerModule;
    }

    @Override public void onSuccess(final Object o) {
        // Field a of the response is read as the availability flag.
        final boolean isModuleAvailable = ((ModuleAvailabilityResponse) o).areModulesAvailable();
        final QrCodeScanner scanner = this.scanner;

        if (isModuleAvailable) {
            LogHelper.debug();
            scanner.startScannerWithModuleCheck();
        } else {
            LogHelper.debug();

            final ModuleInstallRequest.Builder installRequestBuilder = new ModuleInstallRequest.Builder();
            final zay moduleClient = this.moduleClient;
            final zze scannerModule = this.scannerModule;

            // The scanner module is the only feature in this install request.
            installRequestBuilder.addApi(scannerModule);
            final QrCodeScanner$1 installListener = new QrCodeScanner$1(scanner, moduleClient);
            // The same listener is set on the builder, which passes it to the request.
            installRequestBuilder.setListener(installListener);
            final ModuleInstallRequest installRequest = installRequestBuilder.build();

            moduleClient.installModules(installRequest)
                    .addOnSuccessListener(new QrCodeScannerListener(scanner, (byte) 2))
                    .addOnFailureListener(new QrCodeScannerListener(scanner, (byte) 0));

            // Shown as soon as the install task is started, not when it completes.
            scanner.dialog = DialogHelper.showMessageDialog(scanner.activity, R.string.qr_scanner_install_title, R.string.qr_scanner_install_message);
        }
    }
}
