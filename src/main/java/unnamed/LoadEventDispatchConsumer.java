/*
 * Binds one load event's dispatcher, load info and media load data so the event can be sent to
 * each MediaSourceEventListener as a Consumer. On accept, the stored values and the listener go to
 * one of two static EventDispatcher helpers picked by the id.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class LoadEventDispatchConsumer implements Consumer {
    public final byte id;
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    public LoadEventDispatchConsumer(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, byte b) {
        this.id = b;
        this.eventDispatcher = eventDispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Id 0 selects the first helper and every other id takes the second, so only zero and
        // non-zero are told apart.
        switch (this.id) {
            case 0:
                MediaSourceEventListener.EventDispatcher.f(this.eventDispatcher, this.loadEventInfo, this.mediaLoadData, (MediaSourceEventListener) obj);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.g(this.eventDispatcher, this.loadEventInfo, this.mediaLoadData, (MediaSourceEventListener) obj);
                return;
        }
    }
}
