package net.melnorex.app.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.internal.zzc;
import com.google.mlkit.vision.codescanner.internal.zzd;
import com.google.mlkit.vision.codescanner.internal.zze;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import unnamed.QrCodeScannerListener;

/**
 * Runs a code scan from the activity and reports through resultListener.
 * ScannerInstallStatusListener dismisses dialog once a module install ends.
 */
public class QrCodeScanner {
    public final Activity activity;
    public final OnQrCodeResult resultListener;
    public AlertDialog dialog;

    public QrCodeScanner(FragmentActivity activity, OnQrCodeResult resultListener) {
        this.activity = activity;
        this.resultListener = resultListener;
    }

    /**
     * Uses no quiet-zone margin. Set modules become black and all others transparent, so the code
     * shows over any background.
     */
    public static Bitmap generateQrCodeBitmap(int dimension, String input) {
        Map<EncodeHintType, Integer> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        QRCodeWriter qrWriter = new QRCodeWriter();
        BitMatrix bitMatrix = qrWriter.a(input, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        int w = bitMatrix.a;
        int h = bitMatrix.b;
        // The layout is row-major: pixel (x, y) sits at y * w + x, matching the stride w passed to
        // setPixels.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = bitMatrix.a(x, y) ? Color.BLACK : Color.TRANSPARENT;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Requests the code scanner module through the module install client and registers
     * listeners for the result.
     */
    public final void startScanner() {
        zay moduleInstallClient = new zay(activity, activity, zay.l, Api.ApiOptions.d, GoogleApi.Settings.c);

        GmsBarcodeScannerOptions options = new GmsBarcodeScannerOptions(0, false);
        zze scanner = new zze(activity, options);

        // Success goes to a listener holding the client and scanner. Failure goes to the same
        // listener variant 0 that startScannerWithModuleCheck uses.
        Task checkTask = moduleInstallClient.l(scanner);

        checkTask.f(new ModuleInstallSuccessListener(
                this,
                moduleInstallClient,
                scanner));
        checkTask.d(new QrCodeScannerListener(this, (byte) 0));
    }

    /**
     * Starts the QR code scan if the installed Google Play services version supports the
     * code scanner module, otherwise fails with an {@link MlKitException}.
     */
    public final void startScannerWithModuleCheck() {
        // These options differ from the ones startScanner passes to its scanner.
        GmsBarcodeScannerOptions options = new GmsBarcodeScannerOptions(
                256,
                true);
        zze scanner = new zze(
                activity,
                options);

        Context context = scanner.a;
        Task modulesTask;
        // Below this Play services version the scan fails immediately. The same code 207 goes both
        // to the scanner and into the exception.
        if (GooglePlayServicesUtilLight.a(context) < 221500000) {
            // Return fail directly if GMS minimum API requirement can not fulfilled.
            scanner.a(207, SystemClock.elapsedRealtime(), System.currentTimeMillis());

            modulesTask = Tasks.e(
                    new MlKitException(
                            "Code scanner module is not supported on current Google Play Services version, please upgrade.",
                            207
                    )
            );
        } else {
            GoogleApi.Settings settings = GoogleApi.Settings.c;
            Api.ApiOptions.NoOptions noOptions = Api.ApiOptions.d;
            zay moduleInstallClient =
                new zay(
                    context,
                    null,
                    zay.l, noOptions, settings);
            modulesTask = moduleInstallClient.l(zzc.a)
                                             .p(new zzd(scanner));
        }

        // Variant 1 handles success and variant 0 handles failure. Both branches end here.
        modulesTask
                .f(new QrCodeScannerListener(this, (byte) 1))
                .d(new QrCodeScannerListener(this, (byte) 0));
    }

    public interface OnQrCodeResult {
        void onQrCodeScanned(String subscriberId);
    }

}
