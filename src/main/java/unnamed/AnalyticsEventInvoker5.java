/*
 * Carries an analytics event time, a window index and a playing flag as a ListenerSet.Event, so
 * every listener the set dispatches to receives the same values. invoke forwards them with the
 * listener to one of three static DefaultAnalyticsCollector methods chosen by kind: kinds 0 and 1
 * have their own branches, and any other kind takes the default one.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker5 implements ListenerSet.Event {
    public final byte kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final boolean playing;

    /**
     * The three-argument form fixes kind at 1, so invoke always takes the case 1 branch.
     */
    public AnalyticsEventInvoker5(AnalyticsListener.EventTime eventTime, int windowIndex, boolean playing) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.playing = playing;
    }

    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            default: {
                DefaultAnalyticsCollector.G(this.eventTime, this.windowIndex, this.playing, (AnalyticsListener)obj);
                break;
            }
            case 1: {
                DefaultAnalyticsCollector.i0(this.eventTime, this.windowIndex, this.playing, (AnalyticsListener)obj);
                break;
            }
            case 0: {
                DefaultAnalyticsCollector.n0(this.eventTime, this.windowIndex, this.playing, (AnalyticsListener)obj);
                break;
            }
        }
    }

    public AnalyticsEventInvoker5(final AnalyticsListener.EventTime eventTime, final boolean playing, final int windowIndex, final byte kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.playing = playing;
        this.windowIndex = windowIndex;
    }
}
