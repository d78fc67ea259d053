/*
 * Computes the long side an image must be scaled to so that its short side spans the display's
 * long side, never more than the image's own long side.
 */
package net.melnorex.app.utilities;

public class ImageConvertAndScaleHelper {
    public static int calculateImageSize(int displayWidth, int displayHeight, int imageWidth, int imageHeight) {
        double max = (double) Math.max(displayWidth, displayHeight);
        double min2 = (double) Math.min(displayWidth, displayHeight);
        double min3 = (double) Math.min(imageWidth, imageHeight);
        double max2 = (double) Math.max(imageWidth, imageHeight);
        // Simplifies to longDisplay * longImage / shortImage. E.g. a 1080x1920 display and a
        // 3000x4000 image give 1920 / 0.75 = 2560, below 4000, so 2560 is returned; a 1000x1500
        // image would need 2880 and is capped at 1500.
        int ceil = (int) Math.ceil((max / ((min3 / max2) * min2)) * min2);
        if (((double) ceil) > max2) {
            LogHelper.logWarning("ImageConvertAndScaleHel", "Warning. Image is low resolution. Image is smaller than recipient supports! ");
            ceil = (int) max2;
        }
        String.format("Calculated image size. Display is [w:%d x h:%d]. Outer bounds must be: [%d] to fit", Integer.valueOf(displayWidth), Integer.valueOf(displayHeight), Integer.valueOf(ceil));
        LogHelper.isLoggingEnabled();
        return ceil;
    }
}
