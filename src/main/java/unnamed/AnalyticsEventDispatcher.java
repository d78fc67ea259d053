/*
 * Routes one analytics callback to every registered AnalyticsListener. ListenerSet calls invoke
 * once per listener, and each call passes the stored event time and decoder counters, together
 * with that listener, to a static method on DefaultAnalyticsCollector. The mode byte picks that
 * method, so one class serves four related events.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatcher implements ListenerSet.Event {
    /**
     * Picks the collector method: 0 calls v, 1 calls Y, 2 calls k, and any other byte value,
     * negatives included, calls i.
     */
    public final byte mode;
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters counters;

    public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, DecoderCounters counters, byte mode) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.counters = counters;
    }

    @Override
    public final void invoke(Object obj) {
        // Every branch casts the listener first, so an object that is not an AnalyticsListener
        // fails with ClassCastException before any collector method runs.
        switch (mode) {
            case 0: {
                DecoderCounters counters = this.counters;
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.v(eventTime, counters, listener);
                break;
            }
            case 1: {
                DecoderCounters counters = this.counters;
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.Y(eventTime, counters, listener);
                break;
            }
            case 2: {
                DecoderCounters counters = this.counters;
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.k(eventTime, counters, listener);
                break;
            }
            default: {
                DecoderCounters counters = this.counters;
                AnalyticsListener listener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.i(eventTime, counters, listener);
                break;
            }
        }
    }
}
