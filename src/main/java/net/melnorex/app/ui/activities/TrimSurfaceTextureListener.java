/*
 * Starts the trim player each time the texture view gets a new surface. initPlayer returns early
 * when a working player exists, so a repeated call changes nothing.
 */
package net.melnorex.app.ui.activities;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import androidx.annotation.NonNull;

class TrimSurfaceTextureListener implements TextureView.SurfaceTextureListener {

    private final ATrimVideo activity;

    TrimSurfaceTextureListener(final ATrimVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, final int width, final int height) {
        this.activity.initPlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, final int width, final int height) { }

    /**
     * Returning false tells the view not to release the surface texture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) { return false; }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) { }

}
