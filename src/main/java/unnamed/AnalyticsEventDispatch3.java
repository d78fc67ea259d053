/*
 * Media3 listener-set event that holds one event time and one MediaLoadData. When ListenerSet
 * delivers it to each registered listener, it forwards that pair, plus the listener, to one of two
 * static DefaultAnalyticsCollector entry points chosen by the flag fixed at construction.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class AnalyticsEventDispatch3 implements ListenerSet.Event  {
    private final byte $flag;
    private final AnalyticsListener.EventTime eventTime;
    private final MediaLoadData loadData;

    public AnalyticsEventDispatch3(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, byte flag) {
        this.$flag = flag;
        this.eventTime = eventTime;
        this.loadData = mediaLoadData;
    }

    /**
     * Flag 0 goes to I, and every other value, including negatives, goes to q0. The listener is
     * cast to AnalyticsListener, so an object of any other type throws ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
        switch (this.$flag) {
            case 0:
                MediaLoadData mediaLoadData = this.loadData;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.I(this.eventTime, mediaLoadData, analyticsListener);
                return;
            default:
                MediaLoadData mediaLoadData2 = this.loadData;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.q0(this.eventTime, mediaLoadData2, analyticsListener2);
                return;
        }
    }
}
