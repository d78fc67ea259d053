/*
 * Carries one media load event (its load info, media data, error and canceled flag) to a listener
 * through either of two media3 callback interfaces. What target means depends on the entry point:
 * accept casts it to a MediaSourceEventListener.EventDispatcher and invoke casts it to an
 * AnalyticsListener.EventTime. Calling the method that does not match the stored target therefore
 * fails the cast.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaLoadEventDispatch implements ListenerSet.Event, Consumer {
    public final Object target;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    public MediaLoadEventDispatch(Object target, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean wasCanceled) {
        this.target = target;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = iOException;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void accept(Object obj) {
        MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.target;
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        IOException iOException = this.error;
        boolean canceled = this.wasCanceled;
        MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) obj;
        // The captured values and the listener passed in as obj go unchanged to the static helper
        // b.
        MediaSourceEventListener.EventDispatcher.b(eventDispatcher, loadEventInfo, mediaLoadData, iOException, canceled, mediaSourceEventListener);
    }

    @Override
    public final void invoke(Object obj) {
        LoadEventInfo loadEventInfo = this.loadEventInfo;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        IOException iOException = this.error;
        boolean canceled = this.wasCanceled;
        // The same values reach the static helper N together with the event time and the
        // AnalyticsListener being notified.
        DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) this.target, loadEventInfo, mediaLoadData, iOException, canceled, (AnalyticsListener) obj);
    }
}
