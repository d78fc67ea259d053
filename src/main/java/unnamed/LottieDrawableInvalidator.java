/*
 * Runs on behalf of a LottieDrawable. Mode 0 asks the drawable's view callback to redraw it. Other
 * modes update the composition layer while holding the drawable's semaphore, then, when both flags
 * allow, post a mode-0 instance to the main looper. The redraw itself therefore always happens on
 * the main thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.CompositionLayer;

import java.util.concurrent.Semaphore;

public final class LottieDrawableInvalidator implements Runnable {
    public final byte mode;
    public final LottieDrawable drawable;

    public LottieDrawableInvalidator(LottieDrawable drawable, byte mode) {
        this.mode = mode;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LottieDrawable drawable = this.drawable;
                boolean z = LottieDrawable.g0;
                Drawable.Callback callback = drawable.getCallback();
                // A drawable that is not attached to a view has no callback, and then nothing is
                // redrawn.
                if (callback != null) {
                    callback.invalidateDrawable(drawable);
                }
                break;
            }
            default: {
                LottieDrawable drawable = this.drawable;
                boolean z = LottieDrawable.g0;
                Semaphore semaphore = drawable.b0;
                CompositionLayer compositionLayer = drawable.D;
                // With no composition layer the semaphore is never touched and the run does
                // nothing.
                if (compositionLayer != null) {
                    boolean acquired = false;
                    try {
                        // Holding the semaphore keeps this update from overlapping other holders
                        // of the same permit. Once acquired, the finally block releases it on every
                        // exit from the try, including the early break.
                        semaphore.acquire();
                        acquired = true;
                        compositionLayer.s(drawable.b.d());
                        // The main-thread redraw is posted only when LottieDrawable.g0 and the
                        // drawable's Z flag are both true. Otherwise the run ends after the layer
                        // update.
                        if (!LottieDrawable.g0 || !drawable.Z) {
                            break;
                        }
                        // Lazily create the main-thread handler and invalidation task
                        Handler handler = drawable.c0;
                        if (handler == null) {
                            handler = new Handler(Looper.getMainLooper());
                            drawable.c0 = handler;
                            drawable.d0 = new LottieDrawableInvalidator(drawable, (byte) 0);
                        }
                        // The same stored task d0 is posted on every run, so repeated updates
                        // reuse one Runnable instead of allocating a new one each time.
                        handler.post(drawable.d0);
                    } catch (InterruptedException interruptedException) {
                        // Restores the interrupt flag so that code higher on this thread can still
                        // see the interruption. Since acquire failed, acquired stays false and
                        // nothing is released.
                        Thread.currentThread().interrupt();
                    } finally {
                        if (acquired) {
                            semaphore.release();
                        }
                    }
                }
                break;
            }
        }
    }
}
