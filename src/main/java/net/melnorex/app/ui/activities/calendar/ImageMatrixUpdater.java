/*
 * Sets an ImageView's image matrix from ACreateEvent.createFitMatrix, given a fixed image size,
 * the view's current size and a pan offset. The type byte picks where the offset comes from. A
 * type of 0 reads pictureTx and pictureTy from the activity of an
 * ACreateEvent.PictureLoadListener. Any other value reads photoOffsetX and photoOffsetY from the
 * view's context as an APreviewEvent.
 */
package net.melnorex.app.ui.activities.calendar;

import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

public final class ImageMatrixUpdater implements Runnable {
    public final byte type;
    public final RequestListener listener;
    public final ImageView imageView;
    public final int imageWidth;
    public final int imageHeight;

    public ImageMatrixUpdater(RequestListener listener, ImageView view, int i, int i2, byte b) {
        this.type = b;
        this.listener = listener;
        this.imageView = view;
        this.imageWidth = i;
        this.imageHeight = i2;
    }

    @Override
    public final void run() {
        Matrix createFitMatrix;
        float offsetY;
        float offsetX;
        byte b = this.type;
        ImageView view = this.imageView;
        RequestListener requestListener = this.listener;
        // Width and height are read when run() executes, not at construction, so the matrix uses
        // whatever size the view has by then.
        switch (b) {
            case 0:
                ACreateEvent.PictureLoadListener pictureListener = (ACreateEvent.PictureLoadListener) requestListener;
                int width = view.getWidth();
                int height = view.getHeight();
                ACreateEvent aCreateEvent = pictureListener.activity;
                offsetX = aCreateEvent.pictureTx;
                offsetY = aCreateEvent.pictureTy;
                createFitMatrix = ACreateEvent.createFitMatrix(this.imageWidth, this.imageHeight, width, height, offsetX, offsetY);
                view.setImageMatrix(createFitMatrix);
                return;
            default:
                int width2 = view.getWidth();
                int height2 = view.getHeight();
                // Throws ClassCastException if the view's context is not an APreviewEvent; the
                // stored listener is not used on this branch.
                APreviewEvent aPreviewEvent = (APreviewEvent) view.getContext();
                offsetX = aPreviewEvent.photoOffsetX;
                offsetY = aPreviewEvent.photoOffsetY;
                createFitMatrix = ACreateEvent.createFitMatrix(this.imageWidth, this.imageHeight, width2, height2, offsetX, offsetY);
                view.setImageMatrix(createFitMatrix);
                return;
        }
    }
}
