/*
 * Fills a view with a two-color gradient taken from a bitmap's palette. setColorsFromBitmap
 * extracts a light and a dark color, applyColors stores them with the bitmap's size, and
 * updateGradient builds the shader. The shader is rebuilt on each size change and painted over the
 * whole view in draw.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

public class ColoredBackgroundView extends View {
    public int topColor = Color.WHITE;
    public int bottomColor = Color.BLACK;
    public int aspectWidth = 1;
    public int aspectHeight = 1;

    public final Paint paint = new Paint();
    /**
     * A 1080x1920 view (0.56) showing a 1920x1080 bitmap (1.78) gets a diagonal gradient, from
     * bottomColor at the bottom left to topColor at the top right. Before layout the view ratio is
     * NaN or infinite, so the vertical branch is taken.
     */
    public final void updateGradient() {
        float ratioView = (float) this.getWidth() / (float) this.getHeight();
        float ratioImage = (float) aspectWidth / (float) aspectHeight;

        LinearGradient gradient;
        if (ratioView < ratioImage) {
            gradient = new LinearGradient(0, this.getHeight(), this.getWidth(), 0, bottomColor, topColor, Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient(0, 0, 0, this.getHeight(), topColor, bottomColor, Shader.TileMode.CLAMP);
        }
        paint.setDither(true);
        paint.setShader(gradient);
    }

    public ColoredBackgroundView(Context context, @Nullable AttributeSet attrs) { super(context, attrs); }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
    }

    /**
     * White and black also serve as not-found markers, so a real white or black swatch falls
     * through to the next choice, ending at the dominant color.
     */
    public static int[] extractPaletteColors(Bitmap bitmap) {
        Palette palette = Palette.from(bitmap).clearFilters().generate();
        int topColor = palette.getMutedColor(Color.WHITE);
        if (topColor == Color.WHITE) topColor = palette.getVibrantColor(Color.WHITE);
        if (topColor == Color.WHITE) topColor = palette.getDominantColor(Color.WHITE);
        int bottomColor = palette.getDarkMutedColor(Color.BLACK);
        if (bottomColor == Color.BLACK) bottomColor = palette.getDarkVibrantColor(Color.BLACK);
        if (bottomColor == Color.BLACK) bottomColor = palette.getDominantColor(Color.BLACK);
        return new int[]{topColor, bottomColor};
    }

    public final void applyColors(int[] colors, int width, int height) {
        this.topColor = colors[0];
        this.bottomColor = colors[1];
        this.aspectWidth = width;
        this.aspectHeight = height;
        updateGradient();
        postInvalidate();
    }

    public void setColorsFromBitmap(Bitmap bitmap) { applyColors(extractPaletteColors(bitmap), bitmap.getWidth(), bitmap.getHeight()); }
}
