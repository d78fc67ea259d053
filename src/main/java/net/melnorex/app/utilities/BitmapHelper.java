/*
 * Reads the pixel size of a local media item from a file path or content URI without decoding
 * pixels. decodeBounds asks BitmapFactory for bounds only. getImageRect uses those bounds, falls
 * back to EXIF width and length when they are zero, and swaps the sides for quarter-turn EXIF
 * orientations. Failures are logged and give null rather than throwing.
 */
package net.melnorex.app.utilities;

import android.graphics.BitmapFactory;
import android.graphics.RectF;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

import net.melnorex.app.MainApplication;
import net.melnorex.app.utilities.media.LocalMedia;

public class BitmapHelper {

    public static BitmapFactory.Options decodeBounds(final LocalMedia mediaFile) {
        try {
            final BitmapFactory.Options options;
            options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decoding only fills outWidth and outHeight and returns
            // no bitmap, so the decode result is ignored.
            options.inJustDecodeBounds = true;
            if (mediaFile.isUri()) {
                // try-with-resources closes the URI stream even when decoding throws.
                try (InputStream in = MainApplication.appContext.getContentResolver().openInputStream(mediaFile.getUri())) {
                    BitmapFactory.decodeStream(in, null, options);
                }
            } else {
                BitmapFactory.decodeFile(mediaFile.path, options);
            }
            return options;
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Extracts the image size, with width and height swapped for 90 and 270 degree rotations.
     */
    @Nullable
    public static RectF getImageRect(final LocalMedia mediaFile) {
        int width, height;
        final BitmapFactory.Options options = BitmapHelper.decodeBounds(mediaFile);
        if (options != null) {
            width = options.outWidth;
            height = options.outHeight;
        } else {
            // Without decoded bounds both sides start at 0, so the EXIF fallback below applies.
            width = 0;
            height = 0;
        }

        RectF rect = new RectF(0, 0, width, height);

        try {
            final ExifInterface exif;
            if (mediaFile.isUri()) {
                // The URI is opened again because decodeBounds already consumed and closed its own
                // stream.
                try (InputStream in = MainApplication.appContext.getContentResolver().openInputStream(mediaFile.getUri())) {
                    exif = new ExifInterface(in);
                }
            } else {
                exif = new ExifInterface(mediaFile.path);
            }

            // Each side is replaced only when it is still zero, so decoded bounds take priority
            // over EXIF tags.
            if (width == 0) {
                width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            }
            if (height == 0) {
                height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            }

            // Both sides must be known before orientation is applied; otherwise the method gives
            // null.
            if (width == 0 || height == 0) {
                LogHelper.logError("BitmapHelper", "Issue reading size for " + mediaFile.path);
                LogHelper.recordException(new Throwable("Bitmap width or height was 0"));
                return null;
            }

            final int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                // A 4000 by 3000 image tagged ROTATE_90 gives a 3000 by 4000 rect.
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rect = new RectF(0, 0, height, width);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                // These orientations fall through to default and keep the unswapped size.
                case ExifInterface.ORIENTATION_TRANSVERSE:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    // not supported
                default:
                    rect = new RectF(0, 0, width, height);
                    break;
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }

        // Catches a zero size left when EXIF reading failed, since the earlier check only runs
        // after EXIF was read.
        if (rect.width() == 0 || rect.height() == 0) {
            LogHelper.logError("BitmapHelper",
                               "Issue reading RectF size [" + width + "," + height + "] for " + mediaFile.path);
            LogHelper.recordException(new Throwable("RectF width or height was 0"));
            return null;
        }
        return rect;
    }
}
