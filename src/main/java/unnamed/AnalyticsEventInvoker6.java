/*
 * Wraps one analytics notification as a ListenerSet.Event, so the same event time, int and long
 * are passed to each AnalyticsListener the set invokes. The order of the int and long constructor
 * arguments fixes which static DefaultAnalyticsCollector method runs.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker6 implements ListenerSet.Event {
    public final byte type;
    public final AnalyticsListener.EventTime eventTime;
    public final int intValue;
    public final long longValue;

    /**
     * The int-then-long order gives variant 0, which invoke routes to DefaultAnalyticsCollector.u.
     */
    public AnalyticsEventInvoker6(AnalyticsListener.EventTime eventTime, int i, long j) {
        this.type = 0;
        this.eventTime = eventTime;
        this.intValue = i;
        this.longValue = j;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.u(this.eventTime, this.intValue, this.longValue, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.Q(this.eventTime, this.intValue, this.longValue, (AnalyticsListener) obj);
                break;
        }
    }

    /**
     * The long-then-int order gives variant 1, which reaches the default branch and calls
     * DefaultAnalyticsCollector.Q.
     */
    public AnalyticsEventInvoker6(AnalyticsListener.EventTime eventTime, long j, int i) {
        this.type = 1;
        this.eventTime = eventTime;
        this.longValue = j;
        this.intValue = i;
    }
}
