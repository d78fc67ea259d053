/*
 * Acts on the result of a module availability check for the QR code scanner: when the modules are
 * present it starts the scanner right away. Otherwise it asks the install client to install the
 * given module API, attaches success and failure callbacks that report back to the scanner, and
 * shows a dialog on the scanner's activity while installation runs.
 */
package net.melnorex.app.utilities;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;
import com.google.android.gms.tasks.OnSuccessListener;

public final class ModuleAvailabilityListener implements OnSuccessListener<ModuleAvailabilityResponse> {
    public final QrCodeScanner scanner;
    public final ModuleInstallClient installClient;
    public final OptionalModuleApi moduleApi;

    public ModuleAvailabilityListener(QrCodeScanner scanner, ModuleInstallClient installClient, OptionalModuleApi moduleApi) {
        this.scanner = scanner;
        this.installClient = installClient;
        this.moduleApi = moduleApi;
    }

    @Override
    public final void onSuccess(ModuleAvailabilityResponse response) {
        if (response.areModulesAvailable()) {
            LogHelper.log("startQrCodeScanner: available");
            scanner.startScanner();
        } else {
            LogHelper.log("startQrCodeScanner: NOT available");
            // Request installation of the scanner module and show a dialog meanwhile
            ModuleInstallRequest request = new ModuleInstallRequest.Builder()
                    .addApi(moduleApi)
                    .setListener(new QrCodeScanner$1(scanner, installClient))
                    .build();
            // QrCodeScannerCallback mode 3 falls to its install-response branch and starts the
            // scanner when the session ID is 0, while mode 4 is used for failures, which go to
            // QrCodeScannerListener.
            installClient.installModules(request)
                    .addOnSuccessListener(new QrCodeScannerCallback(scanner, 3))
                    .addOnFailureListener(new QrCodeScannerCallback(scanner, 4));
            Integer title = 2131886306;
            Integer message = 2131886305;
            scanner.dialog = DialogHelper.showDialog(scanner.activity, title, message);
        }
    }
}
