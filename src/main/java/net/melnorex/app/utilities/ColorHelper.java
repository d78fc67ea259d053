/*
 * Resolves theme colours from a context. The primary colour comes from the AppCompat colorPrimary
 * attribute through MaterialColors, and the primary text colour is read from the platform
 * textColorPrimary attribute.
 */
package net.melnorex.app.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.appcompat.R;

import com.google.android.material.color.MaterialColors;

public class ColorHelper {

    @ColorInt
    public static int getPrimaryColor(Context context) {
        return MaterialColors.getColor(context, R.attr.colorPrimary, "");
    }

    @ColorInt
    public static int getTextColorPrimary(Context context) {
        TypedValue typedValue = new TypedValue();
        TypedArray a = context.obtainStyledAttributes(typedValue.data, new int[] { android.R.attr.textColorPrimary });
        // Falls back to 0 when the attribute holds no colour.
        int color = a.getColor(0, 0);
        // The TypedArray must be released after reading and not touched again.
        a.recycle();
        return color;
    }
}
