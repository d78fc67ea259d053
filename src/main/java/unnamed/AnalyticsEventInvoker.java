/*
 * Wraps one event time and a one-byte selector as a ListenerSet.Event, so a listener set can
 * deliver the same event to each registered listener. On each invoke, the selector picks which
 * static DefaultAnalyticsCollector method receives the event time and that listener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    private final AnalyticsListener.EventTime eventTime;
    /**
     * Selectors 0 to 3 each reach their own collector method; every other value falls to the
     * default branch.
     */
    private final byte type;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, byte type) {
        this.type = type;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        byte type = this.type;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        // The listener set hands each listener over as Object, so anything other than an
        // AnalyticsListener fails here with ClassCastException.
        AnalyticsListener listener = (AnalyticsListener) obj;
        switch (type) {
            case 0:
                DefaultAnalyticsCollector.b0(eventTime, listener);
                return;
            case 1:
                DefaultAnalyticsCollector.n(eventTime, listener);
                return;
            case 2:
                DefaultAnalyticsCollector.f0(eventTime, listener);
                return;
            case 3:
                DefaultAnalyticsCollector.s0(eventTime, listener);
                return;
            default:
                DefaultAnalyticsCollector.W(eventTime, listener);
                return;
        }
    }
}
