/*
 * Carries one analytics event's time, an int and two long values so a ListenerSet can deliver them
 * to each AnalyticsListener when the event is invoked. invoke picks one of two static
 * DefaultAnalyticsCollector helpers by the kind byte and passes the stored values plus the
 * listener through unchanged.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventNotifier implements ListenerSet.Event {
    /**
     * Selects the dispatch target in invoke: 0 goes to c, and any other value goes to g0.
     */
    public final byte kind;
    public final AnalyticsListener.EventTime eventTime;
    public final long firstValue;
    public final long secondValue;
    public final int value;

    public AnalyticsEventNotifier(AnalyticsListener.EventTime eventTime, int i, long j, long j2, byte kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.value = i;
        this.firstValue = j;
        this.secondValue = j2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        byte kind = this.kind;
        long j = this.firstValue;
        long j2 = this.secondValue;
        int i = this.value;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        // ListenerSet hands each registered listener in as Object, so the cast expects only
        // AnalyticsListener instances to have been added.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.c(eventTime, i, j, j2, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.g0(eventTime, i, j, j2, analyticsListener);
                return;
        }
    }
}
