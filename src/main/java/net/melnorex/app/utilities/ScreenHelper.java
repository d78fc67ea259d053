package net.melnorex.app.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenHelper {

    public static int cachedScreenValue;

    /**
     * Height of the large image of a history item: as tall as the screen is wide, so a square
     * picture fills the width. Measured once and kept in cachedScreenValue.
     */
    public static int getImageHeight(Context context) {
        if (cachedScreenValue == 0) {
            cachedScreenValue = context.getResources().getDisplayMetrics().widthPixels;
        }
        return cachedScreenValue;
    }

    /**
     * Converts Density-independent Pixels unit to pixel usable to set the dimension of a view
     *
     * @param dp      Size to convert in dp unit
     * @param context Context used to get the Resources
     * @return Size converted in pixel
     */
    public static float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Example: 48 dp at 480 dpi gives 480 / 160 * 48 = 144 px.
        return metrics.densityDpi / 160.0F * dp; // 160dpi is the default density
    }

}
