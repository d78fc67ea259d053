/*
 * Starts a Glide load of a thumbnail model into an ImageView, cropped around a focus point, as a
 * task posted to the view's message queue. MediaThumbnailLoader picks the model and posts this
 * task. The signature integer is wrapped in an ObjectKey, so a changed value gives a new cache key
 * and forces a reload instead of reusing a cached image.
 */
package net.melnorex.app.ui.views;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import net.melnorex.app.utilities.PositionedCropTransformation;

public final class GlideThumbnailLoader implements Runnable {
    public final Object model;
    public final ImageView target;
    public final int signature;
    public final float focusX;
    public final float focusY;
    public final MultiSelectImageView view;

    public GlideThumbnailLoader(MultiSelectImageView view, Comparable model, int signature, float focusX,
                                float focusY, ImageView target) {
        this.view = view;
        this.model = model;
        this.signature = signature;
        this.focusX = focusX;
        this.focusY = focusY;
        this.target = target;
    }

    @Override
    public final void run() {
        final MultiSelectImageView multiSelectImageView = this.view;
        // Don't call load if activity ends before message is processed
        if (multiSelectImageView.activity.isFinishing()
                || multiSelectImageView.activity.isDestroyed()) {
            return;
        }
        // as(Drawable.class) makes the request produce a Drawable whatever the model is, a File or
        // a sort key, and every result goes to the view's shared glideListener.
        Glide.with(multiSelectImageView.activity)
             .as(Drawable.class)
             .load(this.model)
             .apply(new RequestOptions()
                     .signature(new ObjectKey(this.signature))
                     .transform(new PositionedCropTransformation(this.focusX, this.focusY)))
             .listener(multiSelectImageView.glideListener)
             .into(this.target);
    }
}
