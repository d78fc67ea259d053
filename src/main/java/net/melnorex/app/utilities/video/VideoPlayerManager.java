package net.melnorex.app.utilities.video;

import android.net.Uri;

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

    /** The shared player, created on first use (and again after MainApplication released it). */
    public ExoPlayer getPlayer() {
        if (player == null) {
            player = new ExoPlayer.Builder(MainApplication.context).build();
        }
        return player;
    }

    /**
     * Readies the shared player for the next screen: what the previous screen played is stopped and
     * dropped; with fullVolume the volume a screen muted before goes back to 1.
     */
    public void reset(boolean fullVolume) {
        getPlayer();
        player.stop();
        player.clearMediaItems();
        if (fullVolume) {
            player.setVolume(1f);
        }
    }

    /** A media source reading the local file or content uri. */
    public static ProgressiveMediaSource createMediaSource(Uri uri) {
        return new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(MainApplication.context))
                .createMediaSource(MediaItem.fromUri(uri));
    }
}
