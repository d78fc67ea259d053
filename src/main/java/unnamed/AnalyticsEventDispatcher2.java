/*
 * Adapts a playback error to the per-listener event shape of ListenerSet: the event time and
 * PlaybackException are captured once, and each time the set calls invoke with a listener, both
 * are handed with that listener to one of two static DefaultAnalyticsCollector methods.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatcher2 implements ListenerSet.Event {
    // Selects which of the two collector callbacks receives the error.
    public final byte variant;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    public AnalyticsEventDispatcher2(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, byte variant) {
        this.variant = variant;
        this.eventTime = eventTime;
        this.error = playbackException;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                DefaultAnalyticsCollector.S(this.eventTime, this.error, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.f(this.eventTime, this.error, (AnalyticsListener) obj);
                return;
        }
    }
}
