/*
 * Plays a video muted and, when asked, looping. playLooping records the caller's listener, sets
 * looping, loads the path and registers this view for preparation. onPrepared first forwards to
 * that listener, then sets looping, mutes and starts.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import net.melnorex.app.utilities.LogHelper;

public class VideoPlayerView extends ResizableVideoView implements MediaPlayer.OnPreparedListener {

  public boolean looping;
  public MediaPlayer.OnPreparedListener preparedListener;

  public VideoPlayerView(final Context context) {
    super(context);
  }

  public VideoPlayerView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoPlayerView(final Context context, final AttributeSet attrs, final int i) {
    super(context, attrs, i);
  }

  public void playLooping(String displayablePath, final MediaPlayer.OnPreparedListener listener) {
    this.preparedListener = listener;
    LogHelper.log("VideoPlayerView", "Loop video: " + displayablePath);
    looping = true;
    setVideoPath(displayablePath);
    setOnPreparedListener(this);
  }

  @Override public void onPrepared(final MediaPlayer mediaPlayer) {
    LogHelper.log("VideoPlayerView", "Video prepared");
    if (preparedListener != null) {
      // The caller runs before looping and volume are set, so any looping or volume it sets is
      // overwritten.
      preparedListener.onPrepared(mediaPlayer);
    }
    LogHelper.log("VideoPlayerView", "Should loop: "+looping);
    mediaPlayer.setLooping(looping);
    mediaPlayer.setVolume(0, 0);
    mediaPlayer.start();
  }
}
