/*
 * Runs CircleTransform and PositionedCropTransformation on small bitmaps drawn with native
 * graphics, then checks the output size and which colour lands where. Because halves paints the
 * left half red and the right half blue, a pixel's colour shows which part of the source survived
 * the crop.
 */
package net.melnorex.app.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The profile picture circle and the focus-point crop that frame thumbnails use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTransformTest {

    private static Bitmap halves(int width, int height) {
        // Left half red, right half blue.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Integer division sets the split: a width of 40 makes x 0 to 19 red and 20 to 39
                // blue.
                bitmap.setPixel(x, y, x < width / 2 ? Color.RED : Color.BLUE);
            }
        }
        return bitmap;
    }

    @Test
    public void circleIsSquareOfTheShorterSideWithClearCorners() {
        // The 100x100 request does not set the size: a 40x30 source gives a 30x30 circle. Its
        // corner (0,0) lies outside the circle, and (5,15) comes from source x 10, which is red.
        Bitmap circle = new CircleTransform().transform(new BitmapPoolAdapter(), halves(40, 30), 100, 100);

        assertEquals(30, circle.getWidth());
        assertEquals(30, circle.getHeight());
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
        assertEquals(Color.RED, circle.getPixel(5, 15));
    }

    @Test
    public void focusPointPicksWhichPartOfAWideImageStays() {
        Bitmap source = halves(40, 20);

        // Cropping 40x20 to 20x20 keeps a window 20 pixels wide: focus x 0 puts it at source x 0
        // to 19 (red), and focus x 1 puts it at 20 to 39 (blue).
        Bitmap left = new PositionedCropTransformation(0f, 0.5f).transform(new BitmapPoolAdapter(), source, 20, 20);
        Bitmap right = new PositionedCropTransformation(1f, 0.5f).transform(new BitmapPoolAdapter(), source, 20, 20);

        assertEquals(20, left.getWidth());
        assertEquals(Color.RED, left.getPixel(10, 10));
        assertEquals(Color.BLUE, right.getPixel(10, 10));
        // Glide puts transformations into cache keys, so different focus points must hash
        // differently for their crops to be cached apart.
        assertNotEquals(new PositionedCropTransformation(0f, 0.5f).hashCode(), new PositionedCropTransformation(1f, 0.5f).hashCode());
    }

    @Test
    public void imageAlreadyOfTheSizeIsKept() {
        Bitmap source = halves(20, 20);

        // A source that already has the requested size must come back as the same object.
        assertSame(source, new PositionedCropTransformation(0.5f, 0.5f).transform(new BitmapPoolAdapter(), source, 20, 20));
    }
}
