package net.melnorex.app.utilities.video;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Holds the one video player the app's screens share. MainApplication releases it when the last
 * started activity stops.
 */
public class VideoPlayerManager {

    public static final VideoPlayerManager instance = new VideoPlayerManager();

    /** Null until a screen creates the player, and again after it is released. */
    public ExoPlayer player;
}
