package net.melnorex.app.utilities.video;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

/**
 * Holds the one video player the app's screens share. MainApplication releases it when the last
 * started activity stops.
 */
public class VideoPlayerManager {

    public static final VideoPlayerManager instance = new VideoPlayerManager();

    /** Null until a screen creates the player, and again after it is released. */
    public ExoPlayer player;

    /** The shared player, built on the application context the first time a screen asks. */
    public final ExoPlayer getPlayer(Context context) {
        if (player == null) {
            player = new ExoPlayer.Builder(context.getApplicationContext()).build();
        }
        return player;
    }

    /** Stops the shared player before a screen takes it over; with clearMedia its items go too. */
    public final void reset(boolean clearMedia) {
        if (player == null) return;
        player.stop();
        if (clearMedia) {
            player.clearMediaItems();
        }
    }

    /** A source for a local file or content Uri. */
    public static ProgressiveMediaSource createMediaSource(Context context, Uri uri) {
        return new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context.getApplicationContext()))
                .createMediaSource(MediaItem.fromUri(uri));
    }
}
