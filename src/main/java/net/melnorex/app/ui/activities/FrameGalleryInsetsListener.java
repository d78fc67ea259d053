/*
 * Keeps the gallery's fullscreen flag and system-bar padding in step with the window. A fullscreen
 * change is stored on the gallery, and then the bars are refreshed. Each inset pass pads the root
 * view on the left, top and right, and pads the recycler view on the left, right and bottom, so
 * between them they clear every bar edge.
 */
package net.melnorex.app.ui.activities;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import net.melnorex.app.utilities.RecyclerViewHeaderHelper;

/**
 * Fullscreen and window insets callbacks for {@link AFrameMediaGallery}.
 */
public final class FrameGalleryInsetsListener
        implements RecyclerViewHeaderHelper.FullscreenCallback,
        OnApplyWindowInsetsListener {
    public final AFrameMediaGallery gallery;

    public FrameGalleryInsetsListener(AFrameMediaGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        this.gallery.fullscreen = fullscreen;
        this.gallery.updateSystemBars();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {

        final AFrameMediaGallery gallery = this.gallery;

        // Insets are read ignoring visibility, so the padding stays the same when the bars hide in
        // fullscreen.
        final Insets systemInsets = insets.getInsetsIgnoringVisibility(
                WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemInsets.left, systemInsets.top,
                systemInsets.right, view.getPaddingBottom());
        gallery.binding.recyclerView.setPadding(
                systemInsets.left,
                gallery.binding.recyclerView.getPaddingTop(),
                systemInsets.right,
                systemInsets.bottom);
        return insets;
    }
}
