/*
 * Clips a loaded bitmap to the shape of a mask drawable for Glide. transform copies the source
 * into a pooled ARGB_8888 bitmap of the same size, draws the mask drawable stretched over a second
 * bitmap of that size, and blends it in with DST_IN. Only pixels under opaque parts of the mask
 * survive. updateDiskCacheKey, equals and hashCode carry no per-instance state, so Glide treats
 * every instance as one and the same transformation.
 */
package net.melnorex.app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;

public class MaskTransformation extends BitmapTransformation
{
    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        // The key joins a fixed string with the mask's resource id, so a different id value yields
        // a different disk cache key.
        messageDigest.update("net.melnorex.frame.utils.glide.MaskTransformation".concat(String.valueOf(R.drawable.glide_app_icon_mask)).getBytes(Key.CHARSET));
    }

    @Override
    public final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight)
    {
        // The output keeps the source's own size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);
        // Alpha must be enabled, or the transparent pixels left by the mask would not be kept in
        // the result.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, 0f, 0f, null);
        // If the drawable cannot be loaded, the unmasked copy is returned as it is.
        Drawable mask = ContextCompat.getDrawable(MainApplication.appContext, R.drawable.glide_app_icon_mask);
        if (mask != null)
        {
            Bitmap maskBitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), config);
            Canvas maskCanvas = new Canvas(maskBitmap);
            mask.setBounds(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight());
            mask.draw(maskCanvas);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_IN keeps the photo's pixels scaled by the mask's alpha: where the mask alpha is
            // 0 the result is transparent, and where it is 255 the pixel is unchanged.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(maskBitmap, 0f, 0f, paint);
            paint.setXfermode(null);
        }
        return bitmap;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // return obj instanceof MaskTransformation with null check
        return obj instanceof MaskTransformation;
    }
    /**
     * A constant hash agrees with equals, which treats all instances as equal.
     */
    @Override
    public final int hashCode() {
        return 712526291;
    }
}
