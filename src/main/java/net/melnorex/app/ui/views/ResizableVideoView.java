/*
 * Plays a chosen segment of a video and scales its texture so the picture fills the view at its
 * own aspect ratio, cropping what overflows. playSegment or restartPlayback starts playback and
 * then a position check every 10 ms, which pauses and fires completionListener once stopPosition
 * is reached. viewWidth, viewHeight and videoPath are filled by setVideoURI and onSizeChanged and
 * read by applyAspectCorrection. stopPlayback releases the player and paints the surface black.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.sprylab.android.widget.TextureVideoView;

import net.melnorex.app.utilities.LogHelper;

import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class ResizableVideoView extends TextureVideoView {
  public int viewWidth;

  public int viewHeight;

  public int startPosition;

  public int stopPosition;

  public MediaPlayer.OnCompletionListener completionListener;

  public String videoPath;

  /**
   * Reposts itself only while playing, so the pause it makes at stopPosition, or any other pause,
   * ends the polling loop.
   */
  public final Runnable progressChecker = () -> {
    if (getCurrentPosition() >= stopPosition) {
      pause();
      completionListener.onCompletion(null);
    }

    if (isPlaying()) {
      scheduleProgressCheck();
    }
  };

  public ResizableVideoView(final Context context) {
    super(context, null, 0);
  }

  public ResizableVideoView(final Context context, final AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public ResizableVideoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Starts, seeks, then begins polling, so an endMillis at or below positionMillis pauses on the
   * first check about 10 ms later.
   */
  public void playSegment(final int positionMillis, final int endMillis) {
    startPosition = positionMillis;
    stopPosition = endMillis;
    start();
    seekTo(positionMillis);
    scheduleProgressCheck();
  }

  // Stops playback and clears the surface to black.
  @Override public void stopPlayback() {
    
      // Releases the player, resets both states to 0 and gives up audio focus only when it was
      // requested.
      MediaPlayer player = this.mediaPlayer;
      if (player != null) {
          player.stop();
          this.mediaPlayer.release();
          this.mediaPlayer = null;
          currentState = 0;
          targetState = 0;
          if (audioFocusRequested) {
              ((AudioManager) getContext().getApplicationContext().getSystemService("audio")).abandonAudioFocus((AudioManager.OnAudioFocusChangeListener) null);
          }
      }
      // Binds a temporary GLES 2 context to the surface and swaps one cleared frame. It then tears down in
      // reverse order (surface, binding, context, display) so nothing stays attached to the surface.
      if (surface != null) {

          EGL10 egl = (EGL10) EGLContext.getEGL();
          EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

          egl.eglInitialize(display, null);

          int[] configAttributes =
                  {
                          EGL10.EGL_RED_SIZE, 8,
                          EGL10.EGL_GREEN_SIZE, 8,
                          EGL10.EGL_BLUE_SIZE, 8,
                          EGL10.EGL_ALPHA_SIZE, 8,
                          EGL10.EGL_RENDERABLE_TYPE, 0x0004,
                          EGL10.EGL_NONE, 0,
                          EGL10.EGL_NONE
                  };

          EGLConfig[] configs = new EGLConfig[1];
          int[] numConfigs = new int[1];
          egl.eglChooseConfig(display, configAttributes, configs, configs.length, numConfigs);
          EGLConfig config = configs[0];

          int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
          int [] contextAttributeList = new int[] {
                  EGL_CONTEXT_CLIENT_VERSION, 2,
                  EGL10.EGL_NONE,
          };
          EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttributeList);
          EGLSurface surface = egl.eglCreateWindowSurface(display, config, this.surface, new int[] {EGL10.EGL_NONE});
          egl.eglMakeCurrent(display, surface, surface, context);
          GLES20.glClearColor(
                  0 /* red */,
                  0 /* green */,
                  0 /* blue */,
                  1 /* alpha */);
          GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

          egl.eglSwapBuffers(display, surface);
          egl.eglDestroySurface(display, surface);
          egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
          egl.eglDestroyContext(display, context);
          egl.eglTerminate(display);

      }
      // Drops any pending check so none runs after the player is released.
      removeCallbacks(progressChecker);
  }

  public final void scheduleProgressCheck() {
    // Removing first keeps at most one check pending, even when this is called again from the
    // checker itself or from a new segment.
    removeCallbacks(progressChecker);
    postDelayed(progressChecker, 10);
  }

  public final void applyAspectCorrection() {
    // Without a path or positive view sizes there is nothing to scale against, so the current
    // transform is left as it is.
    if (videoPath == null || videoPath.isEmpty() || viewWidth <= 0 || viewHeight <= 0) {
      return;
    }

    final MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    try {
      metadataRetriever.setDataSource(videoPath);
      float intrinsicWidth =
          Float.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
      float intrinsicHeight =
          Float.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

      final float videoRotation = Float.valueOf(
          metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
      // A 90 or 270 rotation swaps width and height, so a 1920x1080 stream is scaled as 1080x1920.
      if (videoRotation == 90 || videoRotation == 270) {
        // The video content is "rotated", swap the corresponding properties
        final float temp = intrinsicWidth;
        //noinspection SuspiciousNameCombination
        intrinsicWidth = intrinsicHeight;
        intrinsicHeight = temp;
      }

      final int parentWidth = viewWidth;
      final int parentHeight = viewHeight;

      float scaleX = 1f;
      float scaleY = 1f;

      final float videoAspectRatio = intrinsicWidth / intrinsicHeight;
      final float parentAspectRatio = (float) parentWidth / parentHeight;

      // Only the axis that would fall short of the view is enlarged. A 1920x1080 video (1.778) in
      // a 1080x1080 view (1.0) gets scaleX 1.778 and scaleY 1, so it fills the view and its sides
      // are cropped.
      if (videoAspectRatio < parentAspectRatio) {
        // The video is taller
        scaleY = parentAspectRatio / videoAspectRatio;
      } else if (videoAspectRatio > parentAspectRatio) {
        // The video is wider
        scaleX = videoAspectRatio / parentAspectRatio;
      }

      final int px = parentWidth / 2;
      final int py = parentHeight / 2;
      final Matrix matrix = new Matrix();
      // Scaling about the view centre crops both edges of the enlarged axis evenly.
      matrix.setScale(scaleX, scaleY, px, py);
      setTransform(matrix);
    } catch (final Exception exception) {
      LogHelper.error("ResizableVideoView", "Metadata retrieval fail: " + exception.getMessage());
    } finally {
      // Runs on both paths so the retriever is always freed.
      try { metadataRetriever.release(); } catch (final java.io.IOException ignored) { }
    }
  }

  /**
   * Replays the last segment from startPosition and keeps its stopPosition.
   */
  public void restartPlayback() {
    start();
    seekTo(startPosition);
    scheduleProgressCheck();
  }

  public void useDefaultErrorListener() {
    // Report every playback error as handled
    setOnErrorListener((player, what, extra) -> true);
  }

  @Override public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // Ignores the measure specs, so the view takes whatever numbers its layout params hold.
    setMeasuredDimension(getLayoutParams().width, getLayoutParams().height);
  }

  @Override public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Kept for applyAspectCorrection, which reads these fields instead of the view's size.
    viewWidth = w;
    viewHeight = h;

    // Any change of width or height reruns the correction while the width is nonzero.
    if ((w != oldw || h != oldh) && w != 0) {
      applyAspectCorrection();
    }
  }

  /**
   * Opens the video as the base view does, then records the path and the layout param sizes so the
   * correction can run before any layout pass.
   */
  @Override public void setVideoURI(Uri uri, Map<String, String> headers) {
    this.uri = uri;
    this.headers = headers;
    seekWhenPrepared = 0;
    openVideo();
    requestLayout();
    invalidate();

    // Only the path part is kept, because the retriever reads it as a file path.
    videoPath = uri.getPath();

    final ViewGroup.LayoutParams lp = getLayoutParams();
    viewWidth = lp.width;
    viewHeight = lp.height;

    // Returns early when the layout params hold no positive sizes, in which case onSizeChanged
    // applies the correction later.
    applyAspectCorrection();
  }
  

  @Override public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    // The base field serves normal end of playback, and the copy lets the segment checker report a
    // segment's end.
    this.onCompletionListener = listener;
    this.completionListener = listener;
  }
}
