/*
 * Stand-in for TextureVideoView (com.sprylab.android.texturevideoview, whose AAR no registry
 * serves): a TextureView that plays one video through a MediaPlayer. The player is prepared as
 * soon as a video is set and draws into the view once its surface exists; start, pause and seek
 * asked for before the player is prepared are carried out when it is.
 */
package com.sprylab.android.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;
import java.util.Map;

public class TextureVideoView extends TextureView {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    protected Uri uri;
    protected Map<String, String> headers;
    /** Position to seek to once the player is prepared, 0 for none. */
    protected int seekWhenPrepared;
    protected int currentState = STATE_IDLE;
    /** The state the caller asked for, reached once the player is prepared. */
    protected int targetState = STATE_IDLE;
    /** Whether this view holds the audio focus, so it gives it back when playback stops. */
    protected boolean audioFocusRequested;
    protected Surface surface;
    protected MediaPlayer mediaPlayer;
    protected MediaPlayer.OnCompletionListener onCompletionListener;
    protected MediaPlayer.OnPreparedListener onPreparedListener;
    protected MediaPlayer.OnErrorListener onErrorListener;

    public TextureVideoView(Context context) {
        this(context, null, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                } else {
                    openVideo();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    public void setVideoURI(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Prepares a new player for the current video, dropping any earlier one. */
    protected void openVideo() {
        // Only a missing URI stops a player from opening here, so it is prepared even before the
        // view has a surface and is attached once onSurfaceTextureAvailable runs; the library's
        // view, like Android's VideoView, instead returns until the surface exists.
        if (uri == null) {
            return;
        }
        releasePlayer();
        AudioManager audioManager = (AudioManager) getContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        audioFocusRequested = true;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            currentState = STATE_PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }
            if (targetState == STATE_PLAYING) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // An unhandled error ends playback as a completion does.
            if ((onErrorListener == null || !onErrorListener.onError(mp, what, extra))
                    && onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
            return true;
        });
        try {
            player.setDataSource(getContext(), uri, headers);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
            if (audioFocusRequested) {
                ((AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE))
                        .abandonAudioFocus(null);
                audioFocusRequested = false;
            }
        }
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR
                && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public void seekTo(int millis) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(millis);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = millis;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayback();
    }
}
