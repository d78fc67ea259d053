/*
 * Carries one analytics event time and a long value. When the listener set delivers the event to a
 * listener, it passes all three to a static DefaultAnalyticsCollector helper chosen by the id.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker2 implements ListenerSet.Event {
    public final byte id;
    public final AnalyticsListener.EventTime eventTime;
    public final long value;

    public AnalyticsEventInvoker2(AnalyticsListener.EventTime eventTime, long j, byte b) {
        this.id = b;
        this.eventTime = eventTime;
        this.value = j;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Ids 0, 1 and 2 each pick their own helper. Every other id, including negative bytes,
        // reaches the last helper.
        switch (this.id) {
            case 0:
                DefaultAnalyticsCollector.V(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.k0(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.j(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.h(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
        }
    }
}
