/*
 * Stand-in for the Google code scanner (play-services-code-scanner's GmsBarcodeScanning, which
 * runs inside Play services, absent here). The served library classes stay as they are; the app's
 * own scanner wrapper calls this instead. What the camera would see is an image file: the QR code
 * in it is read with ZXing and its text handed over through a completed Task, so the caller's
 * success listener gets it. No file, or no QR code in it, fails the Task as a scan the user
 * cancelled would.
 */
package net.melnorex.codescannerstub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.Arrays;

public final class CodeScannerStandIn {

    private CodeScannerStandIn() {
    }

    /** The picture in front of the camera: a test or the start command puts a QR image here. */
    public static File cameraImage(Context context) {
        return new File(context.getFilesDir(), "code_scanner_camera.png");
    }

    public static Task<String> startScan(Context context) {
        return scan(cameraImage(context));
    }

    public static Task<String> scan(File imageFile) {
        Bitmap bitmap = imageFile.isFile() ? BitmapFactory.decodeFile(imageFile.getPath()) : null;
        if (bitmap == null) {
            return Tasks.forException(new MlKitException(
                    "No picture to scan at " + imageFile, MlKitException.CODE_SCANNER_CANCELLED));
        }
        // The picture is laid on white paper with a margin around it, the quiet zone a scanner
        // needs, and transparent pixels count as paper: the app draws its codes edge to edge in
        // black on transparent.
        int margin = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 8 + 4;
        int width = bitmap.getWidth() + 2 * margin;
        int height = bitmap.getHeight() + 2 * margin;
        int[] row = new int[bitmap.getWidth()];
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(row, 0, row.length, 0, y, row.length, 1);
            for (int x = 0; x < row.length; x++) {
                if ((row[x] >>> 24) != 0) {
                    pixels[(y + margin) * width + x + margin] = row[x];
                }
            }
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return Tasks.forResult(new QRCodeReader().decode(image).getText());
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return Tasks.forException(new MlKitException(
                    "No QR code in " + imageFile, MlKitException.CODE_SCANNER_CANCELLED, e));
        }
    }
}
