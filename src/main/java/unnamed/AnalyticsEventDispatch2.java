/*
 * Carries an analytics event time, a name and two long values, and when a listener set delivers
 * the event, passes them with the listener to one of two static DefaultAnalyticsCollector methods.
 * The type byte picks the method: 0 selects a0, any other value selects d.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatch2 implements ListenerSet.Event {
    public final byte type;

    public final AnalyticsListener.EventTime eventTime;

    public final String name;

    /**
     * Passed as the third and fourth collector arguments, in that order, together with durationMs.
     */
    public final long timeMs;

    public final long durationMs;

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case (byte) 0:
                long j = this.durationMs;
                DefaultAnalyticsCollector.a0(this.eventTime, this.name, this.timeMs, j, (AnalyticsListener) obj);
                return;
            default:
                long j2 = this.durationMs;
                DefaultAnalyticsCollector.d(this.eventTime, this.name, this.timeMs, j2, (AnalyticsListener) obj);
                return;
        }
    }

    public AnalyticsEventDispatch2(AnalyticsListener.EventTime eventTime, String str, long j, long j2, byte b) {
        this.type = b;
        this.eventTime = eventTime;
        this.name = str;
        this.timeMs = j;
        this.durationMs = j2;
    }
}
