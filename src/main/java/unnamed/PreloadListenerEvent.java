/*
 * ListenerSet.Event that can be delivered to each listener in a set. It forwards the captured
 * media source holder and the current listener to a static BasePreloadManager helper. Tag 0 routes
 * to f and every other tag to d.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

public final class PreloadListenerEvent implements ListenerSet.Event {
    public final byte tag;
    public final BasePreloadManager.MediaSourceHolder holder;

    public PreloadListenerEvent(final BasePreloadManager.MediaSourceHolder mediaSourceHolder, final byte tag) {
        this.tag = tag;
        this.holder = mediaSourceHolder;
    }

    @Override
    public final void invoke(final Object o) {
        final byte tag = this.tag;
        final BasePreloadManager.MediaSourceHolder mediaSourceHolder = this.holder;
        // Every listener handed in must be a PreloadManagerListener; any other type fails this
        // cast before the switch runs.
        final PreloadManagerListener preloadManagerListener = (PreloadManagerListener)o;
        switch (tag) {
            case 0:
                BasePreloadManager.f(mediaSourceHolder, preloadManagerListener);
                return;
            default:
                BasePreloadManager.d(mediaSourceHolder, preloadManagerListener);
                return;
        }
    }
}
