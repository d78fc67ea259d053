/*
 * Runnable that hands a stored audio renderer error to the event dispatcher, so the report can be
 * posted to run later on another thread. The byte mode picks which of two static dispatcher
 * methods receives the dispatcher and the exception.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventDispatchRunnable implements Runnable {

  public final byte mode;
  public final AudioRendererEventListener.EventDispatcher dispatcher;
  public final Exception error;

  public AudioEventDispatchRunnable(
      AudioRendererEventListener.EventDispatcher dispatcher, Exception error, byte mode) {
    this.mode = mode;
    this.dispatcher = dispatcher;
    this.error = error;
  }

  @Override
  public final void run() {
    // Only mode 0 takes the first route; every other value falls to the second.
    switch (mode) {
      case 0:
        AudioRendererEventListener.EventDispatcher.h(dispatcher, error);
        return;
      default:
        AudioRendererEventListener.EventDispatcher.l(dispatcher, error);
        return;
    }
  }

}
