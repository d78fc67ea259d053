/*
 * A Glide bitmap transformation that scales an image to cover the target size and crops what
 * overflows. focusX and focusY pick the part that stays visible: 0 keeps the left or top edge, 1
 * the right or bottom edge, and 0.5 the centre. The focus pair also feeds the disk cache key,
 * equals and hashCode, so instances with different focus values are cached separately.
 */
package net.melnorex.app.utilities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class PositionedCropTransformation extends BitmapTransformation {
    public static final byte[] idBytes;
    public final float focusX;
    public final float focusY;

    static {
        idBytes = PositionedCropTransformation.class.getName().getBytes();
    }

    public PositionedCropTransformation(float focusX, float focusY) {
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // The two floats fill the 8 bytes exactly, so the key changes when either focus value
        // does.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(this.focusX).putFloat(this.focusY).array());
    }

    @Override
    public final Bitmap transform(final BitmapPool bitmapPool, final Bitmap toTransform, final int width, final int height) {
        Bitmap reuseBmp = bitmapPool.get(width, height, (toTransform.getConfig() != null) ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);

        if (toTransform.getWidth() == width && toTransform.getHeight() == height)
            return toTransform;

        Matrix m = new Matrix();
        float dx = 0;
        float dy = 0;
        float sc;
        // Aspect ratios are compared by cross-multiplying: fitting 400×200 into 100×100 gives
        // 40000 > 20000, so the source is too wide. Then sc = 100/200 = 0.5, the scaled width is
        // 200, and with focusX 0.5, dx = (100 - 200) × 0.5 = -50.
        if (toTransform.getWidth() * height > toTransform.getHeight() * width) {
            //Too wide
            sc = (float) height / toTransform.getHeight();
            dx = (width - toTransform.getWidth() * sc) * this.focusX;
        } else {
            //Too tall
            sc = (float) width / toTransform.getWidth();
            dy = (height - toTransform.getHeight() * sc) * this.focusY;
        }

        m.setScale(sc, sc);
        // Adding 0.5 and casting truncates toward zero, so -50 becomes -49 and 12.3 becomes 12.
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        Bitmap result = reuseBmp;
        if (result == null) {
            result = Bitmap.createBitmap(width, height, (toTransform.getConfig() != null) ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        }

        // A pooled bitmap may carry another image's alpha flag, so the flag is copied from the
        // source.
        result.setHasAlpha(toTransform.hasAlpha());

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(toTransform, m, paint);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PositionedCropTransformation that = (PositionedCropTransformation) o;

        if (Float.compare(that.focusX, focusX) != 0) return false;
        return Float.compare(that.focusY, focusY) == 0;
    }

    @Override
    public final int hashCode() {
        // -0.0f != +0.0f is false, so both zeros hash to 0, which keeps equal instances at equal
        // hashes.
        int result = focusX != +0.0f ? Float.floatToIntBits(focusX) : 0;
        result = 31 * result + (focusY != +0.0f ? Float.floatToIntBits(focusY) : 0);
        return result;
    }
}
