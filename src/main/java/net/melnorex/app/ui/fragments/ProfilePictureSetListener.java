package net.melnorex.app.ui.fragments;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded profile picture into its image view. A failed load leaves the picture the view
 * shows.
 */
public final class ProfilePictureSetListener extends CustomViewTarget<ImageView, Drawable> {

    public ProfilePictureSetListener(@NonNull ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        this.view.setImageDrawable(resource);
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Keep what the view shows.
    }

    @Override
    public final void onResourceCleared(@Nullable Drawable placeholder) {
        this.view.setImageDrawable(placeholder);
    }
}
