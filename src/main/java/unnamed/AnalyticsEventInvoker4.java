/*
 * Passes one analytics event, made of an event time and a string, to a listener as a ListenerSet
 * event. The kind byte picks which of two DefaultAnalyticsCollector static helpers receives the
 * event time, the string and the listener.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker4 implements androidx.media3.common.util.ListenerSet.Event {
    public final String name;
    public final byte kind;
    public final androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime;

    public AnalyticsEventInvoker4(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime, String str, byte b) {
        this.kind = b;
        this.eventTime = eventTime;
        this.name = str;
    }

    @Override
    public final void invoke(Object obj) {
        String str = this.name;
        androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime eventTime = this.eventTime;
        // ListenerSet hands each registered listener over as a plain Object, so the cast assumes
        // every listener in the set is an AnalyticsListener.
        androidx.media3.exoplayer.analytics.AnalyticsListener analyticsListener = (androidx.media3.exoplayer.analytics.AnalyticsListener) obj;
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.m(eventTime, str, analyticsListener);
                return;
            // Kind 0 goes to m; any other byte value, negative ones included, goes to o0.
            default:
                DefaultAnalyticsCollector.o0(eventTime, str, analyticsListener);
                return;
        }
    }
}
