/*
 * Glide bitmap transformation that takes the centered square of an image and draws it as an
 * anti-aliased circle. The requested outWidth and outHeight are ignored; the output side is always
 * the input's shorter side. Equality and the disk cache key depend only on the class, so every
 * instance shares cached results.
 */
package net.melnorex.app.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleTransform extends BitmapTransformation {

    public static final byte[] cacheKeyBytes = CircleTransform.class.getName().getBytes();

    @Override
    public final Bitmap transform(@NonNull final BitmapPool pool, @NonNull final Bitmap toTransform,
                                  final int outWidth,
                                  final int outHeight) {
        if (toTransform == null) {
            return null;
        }

        // A 200 by 100 input gives size 100.
        final int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        final Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bitmap);
        final var paint = new Paint();
        final var shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        final var matrix = new Matrix();
        // Shifts the shader so the centered square lines up with the output; for 200 by 100 the
        // image moves 50 px left and 0 px up.
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // With radius half the side, the circle touches all four edges of the square bitmap.
        float mR = size / 2f;
        canvas.drawCircle(mR, mR, mR, paint);
        return bitmap;
    }

    @Override
    public final boolean equals(final Object o) {
        // The transform has no settings, so all instances are equal and hashCode returns one fixed
        // value to agree.
        return o instanceof CircleTransform;
    }

    @Override
    public final int hashCode() {
        return 1716739408;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {
        // The class-name bytes form the disk cache key, which matches equals.
        messageDigest.update(cacheKeyBytes);
    }
}
