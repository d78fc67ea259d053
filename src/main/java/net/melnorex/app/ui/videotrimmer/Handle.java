package net.melnorex.app.ui.videotrimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Represents a draggable handle in the {@link RangeSeekBarView}.
 * Handles mark either the start, end or current play position of the video.
 */
public class Handle {

    /** The x position when the user last touched the handle. */
    public float lastTouchX;
    /** The y position of the handle. */
    public float yPos;
    /** The time this handle points to. */
    public int time;
    /** The bitmap used for the handle. */
    public Bitmap bitmap;
    /** The width of the bitmap. */
    public int width;
    /** The height of the bitmap. */
    public int height;
    /** The position of the current instance (start, end, or current playback position). */
    public final Position position;
    /** Where to align the handle on the current position when drawing the bitmap. */
    public final Alignment alignment;
    /** Used to access resources and to load the bitmap. */
    public final Context context;

    /**
     * Creates a new instance.
     *
     * @param context used to access resources and to load the bitmap
     */
    public Handle(Context context, final Position position, final Alignment alignment) {
        // time starts at 0 ms. width and height stay 0 until loadBitmap runs, so
        // getAlignmentOffset returns 0 before that.
        this.context = context;
        this.alignment = alignment;
        time = 0;
        this.position = position;
    }

    /**
     * Gets the horizontal offset of the handle depending on its alignment.
     *
     * @return the x offset in pixels that should be applied to the left edge so the handle aligns with its time position.
     */
    public final float getAlignmentOffset() {

        // Get the value according to the current alignment
        switch (alignment) {
            // The offset is added to the handle's x, so a right-aligned bitmap starts one full
            // width to the right. Example: width 41 gives 41 for RIGHT_ALIGN and 20.5 for CENTER;
            // the float division keeps the half pixel.
            case RIGHT_ALIGN:
                return width;
            case CENTER:
                return width / 2F;
            case LEFT_ALIGN:
            default:
                return 0;
        }
    }

    /**
     * Loads the bitmap for the handle.
     * @param handleResourceId the bitmap to use
     */
    public final void loadBitmap(int handleResourceId) {
        // Get the resource file
        Drawable resource = ContextCompat.getDrawable(context, handleResourceId);

        // Convert the resource into a bitmap and store it
        bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The drawable needs a positive intrinsic width and height. createBitmap throws for zero
        // or negative sizes, and drawables without an intrinsic size report -1.
        Canvas canvas = new Canvas(bitmap);
        // Without explicit bounds a drawable keeps empty bounds and draws nothing onto the canvas.
        resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        resource.draw(canvas);

        // Cache the width and height for later use
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    // Determines on which position the current handle is.
    public enum Position {
        START,
        END,
        PLAY_INDICATOR
    }

    // Determines the alignment of the bitmap in relation to its x position.
    public enum Alignment {
        LEFT_ALIGN,
        RIGHT_ALIGN,
        CENTER
    }
}
