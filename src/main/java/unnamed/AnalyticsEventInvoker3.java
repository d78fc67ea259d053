/*
 * Adapts a stored event time and boolean into a ListenerSet event. Each time the set delivers the
 * event to a listener, invoke casts that listener to AnalyticsListener. It then hands the event
 * time, the boolean and the listener to one of four static DefaultAnalyticsCollector methods,
 * picked by kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker3 implements ListenerSet.Event {

    // Selects which collector callback this instance forwards to.
    public final byte kind;

    public final AnalyticsListener.EventTime eventTime;
    public final boolean value;

    public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, boolean value, byte kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.value = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kinds 0, 1 and 2 each map to their own method. Every other value, including negatives,
        // falls to the default branch.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.F(this.eventTime, this.value, (AnalyticsListener) obj);
                break;
            case 1:
                DefaultAnalyticsCollector.M(this.eventTime, this.value, (AnalyticsListener) obj);
                break;
            case 2:
                DefaultAnalyticsCollector.t0(this.eventTime, this.value, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.U(this.eventTime, this.value, (AnalyticsListener) obj);
                break;
        }
    }
}
