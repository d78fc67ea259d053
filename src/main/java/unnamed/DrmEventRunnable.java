/*
 * Runnable that pairs a DRM session event dispatcher with one listener and, when run, passes both
 * to one of three static EventDispatcher methods chosen by the flag. This lets the dispatch be
 * scheduled on another thread or handler.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;

public final class DrmEventRunnable implements Runnable {
    private final byte $flag;
    private final DrmSessionEventListener.EventDispatcher dispatcher;
    private final DrmSessionEventListener listener;

    public DrmEventRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, byte flag) {
        this.$flag = flag;
        this.dispatcher = eventDispatcher;
        this.listener = drmSessionEventListener;
    }

    @Override
    public final void run() {
        byte flag = this.$flag;
        DrmSessionEventListener listener = this.listener;
        DrmSessionEventListener.EventDispatcher dispatcher = this.dispatcher;
        // Flag 0 calls e and flag 1 calls a; all other values, including negatives, fall through
        // to b.
        switch (flag) {
            case 0:
                DrmSessionEventListener.EventDispatcher.e(dispatcher, listener);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.a(dispatcher, listener);
                return;
            default:
                DrmSessionEventListener.EventDispatcher.b(dispatcher, listener);
                return;
        }
    }
}
