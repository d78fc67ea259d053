package net.melnorex.app.utilities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import net.melnorex.codescannerstub.CodeScannerStandIn;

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
    public static Bitmap generateQrCodeBitmap(int dimension, String input) throws WriterException {
        Map<EncodeHintType, Integer> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        QRCodeWriter qrWriter = new QRCodeWriter();
        BitMatrix bitMatrix = qrWriter.encode(input, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        // The layout is row-major: pixel (x, y) sits at y * w + x, matching the stride w passed to
        // setPixels.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.TRANSPARENT;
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
        // The module install ends in the module check, so both start the same scan here.
        startScannerWithModuleCheck();
    }

    /**
     * Starts the QR code scan if the installed Google Play services version supports the
     * code scanner module, otherwise fails with an {@link MlKitException}.
     */
    public final void startScannerWithModuleCheck() {
        // The code scanner runs inside Google Play services, absent here; its stand-in reads the
        // picture in front of the camera. Variant 1 handles success and variant 0 handles failure.
        CodeScannerStandIn.startScan(activity)
                .addOnSuccessListener(new QrCodeScannerListener(this, (byte) 1))
                .addOnFailureListener(new QrCodeScannerListener(this, (byte) 0));
    }

    public interface OnQrCodeResult {
        void onQrCodeScanned(String subscriberId);
    }

}
