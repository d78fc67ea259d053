package net.melnorex.app.utilities.video;

import android.net.Uri;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import net.melnorex.app.MainApplication;

/**
 * Holds the one video player the app's screens share. MainApplication releases it when the last
 * started activity stops.
 */
public class VideoPlayerManager {

    public static final VideoPlayerManager instance = new VideoPlayerManager();

    /** Null until a screen creates the player, and again after it is released. */
    public ExoPlayer player;

    /** The shared player, made on first use. */
    public final ExoPlayer getPlayer() {
        if (player == null) {
            player = new ExoPlayer.Builder(MainApplication.appContext).build();
        }
        return player;
    }

    /** Stops the shared player; clearItems also drops what it was playing. */
    public final void reset(boolean clearItems) {
        getPlayer().stop();
        if (clearItems) {
            player.clearMediaItems();
        }
    }

    /** Shrinks the texture's height or width so the video keeps its aspect ratio inside it. */
    public static void adjustTextureViewSize(TextureView textureView, int videoWidth, int videoHeight) {
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        ViewGroup.LayoutParams params = textureView.getLayoutParams();
        int width = textureView.getWidth();
        int height = textureView.getHeight();
        if ((long) width * videoHeight > (long) height * videoWidth) {
            params.width = height * videoWidth / videoHeight;
        } else {
            params.height = width * videoHeight / videoWidth;
        }
        textureView.setLayoutParams(params);
    }

    /** A source that plays the local or remote file at uri. */
    public static ProgressiveMediaSource createMediaSource(Uri uri) {
        return new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(MainApplication.appContext)).createMediaSource(MediaItem.fromUri(uri));
    }
}
