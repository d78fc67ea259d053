/*
 * media3 ListenerSet event that captures an event time and a MediaMetadata once and applies them
 * to each AnalyticsListener the set passes in, calling static DefaultAnalyticsCollector method B
 * for caseId 0 and o otherwise. Keeping both values in the event lets the same snapshot reach
 * every listener.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class MetadataEventDispatcher implements ListenerSet.Event {
    public final byte caseId;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata mediaMetadata;

    public MetadataEventDispatcher(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata, byte b) {
        this.caseId = b;
        this.eventTime = eventTime;
        this.mediaMetadata = mediaMetadata;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        if (this.caseId == 0) {
            DefaultAnalyticsCollector.B(this.eventTime, this.mediaMetadata, (AnalyticsListener) obj);
        } else {
            DefaultAnalyticsCollector.o(this.eventTime, this.mediaMetadata, (AnalyticsListener) obj);
        }
    }
}
