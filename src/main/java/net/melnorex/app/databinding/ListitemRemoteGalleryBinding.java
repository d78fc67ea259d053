package net.melnorex.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root layout and the gallery image view, both fixed at construction.
 */
public final class ListitemRemoteGalleryBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public ListitemRemoteGalleryBinding(final ConstraintLayout rootView, final ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
