/*
 * Adapts one analytics callback to ListenerSet's per-listener event interface: invoke receives
 * each listener in turn and forwards it, with the stored event time and audio track configuration,
 * to one of two static DefaultAnalyticsCollector methods chosen by kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AnalyticsListenerEvent implements ListenerSet.Event {
    public final byte kind;
    public final AnalyticsListener.EventTime eventTime;
    public final AudioSink.AudioTrackConfig config;

    public AnalyticsListenerEvent(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig config, byte kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.config = config;
    }

    @Override
    public final void invoke(Object object) {
        byte kind = this.kind;
        AudioSink.AudioTrackConfig config = this.config;
        // Kind 0 selects K; every other value, including negative bytes, selects X.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.K(this.eventTime, config, (AnalyticsListener) object);
                return;
            default:
                DefaultAnalyticsCollector.X(this.eventTime, config, (AnalyticsListener) object);
                return;
        }
    }
}
