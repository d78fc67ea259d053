package net.melnorex.app.ui.activities.calendar;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.melnorex.app.ui.views.ExtendedImageView;

import unnamed.MultiModeTouchListener;

class ACreateEvent$2 implements RequestListener<Drawable> {
    public final ACreateEvent activity;

    public ACreateEvent$2(ACreateEvent activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        ACreateEvent createEvent = this.activity;
        ExtendedImageView imageView = createEvent.binding.picturePreview;
        // MATRIX scale type is required for an image matrix set on this view to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        // Posting defers the matrix update until the view has been laid out and its size is known.
        imageView.post(new ImageMatrixUpdater(this, imageView, imageWidth, imageHeight, (byte) 0));
        createEvent.binding.picturePreview.setOnTouchListener(new MultiModeTouchListener((byte) 0, createEvent));
        if (createEvent.binding.picturePreview.getDrawable() != null) {
            int viewWidth = createEvent.binding.picturePreview.getWidth();
            int viewHeight = createEvent.binding.picturePreview.getHeight();
            // The hint is shown only when the drawable and the view already have sizes. Otherwise
            // it is skipped.
            if (imageWidth > 0 && imageHeight > 0 && viewWidth > 0 && viewHeight > 0) {
                createEvent.binding.animationView.setVisibility(0);
                // Pick the hint animation that matches the axis along which the picture overflows
                int animation = (float) imageWidth / imageHeight >= (float) viewWidth / viewHeight ? 2131886081 : 2131886082;
                createEvent.binding.animationView.setAnimation(animation);
                createEvent.binding.animationView.playAnimation();
                LottieAnimationView animationView = createEvent.binding.animationView;
                // The listener hides the hint again once it has played.
                animationView.addAnimatorListener(new ACreateEvent$3(createEvent));
            }
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
