/*
 * Runnable that forwards one int and one long to a static method of the video renderer event
 * dispatcher class. The constructor used fixes which method runs, since both constructors take the
 * same three values in a different order.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class EventDispatcherRunnable implements Runnable {
    public final byte kind;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int count;
    public final long value;

    /**
     * Taking the int before the long selects kind 0, so run calls c.
     */
    public EventDispatcherRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int count, long value) {
        this.kind = 0;
        this.dispatcher = eventDispatcher;
        this.count = count;
        this.value = value;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int count = this.count;
        long value = this.value;
        VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        switch (kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.c(eventDispatcher, count, value);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.g(eventDispatcher, count, value);
                return;
        }
    }

    /**
     * Taking the long before the int selects kind 1, so run calls g; either way the call passes
     * the int before the long.
     */
    public EventDispatcherRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long value, int count) {
        this.kind = 1;
        this.dispatcher = eventDispatcher;
        this.value = value;
        this.count = count;
    }
}
