/*
 * Packs an event time, one int value and a kind byte into a ListenerSet.Event, so a listener set
 * can replay the same call on each registered AnalyticsListener. invoke switches on the kind to
 * pick one of seven static DefaultAnalyticsCollector helpers, and passes each one the stored time,
 * the stored value and the listener cast from the argument.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatch implements ListenerSet.Event {

    public final byte kind;

    public final AnalyticsListener.EventTime eventTime;

    public final int value;

    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, int i, byte b) {
        this.kind = b;
        this.eventTime = eventTime;
        this.value = i;
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 0 to 5 each map to their own helper; every other byte value, negative ones
        // included, falls through to r0.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.E(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.J(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.h0(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.s(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.e(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 5:
                DefaultAnalyticsCollector.T(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.r0(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
        }
    }
}
