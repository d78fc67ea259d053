/*
 * Adapts an AnalyticsCollector to a Guava Function over Clock: apply casts its argument to Clock
 * and passes the collector and the clock to one of two static ExoPlayer.Builder methods, picked by
 * a fixed byte.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

import com.google.common.base.Function;

public final class ExoPlayerBuilderFunction implements Function {
    public final byte i;
    public final AnalyticsCollector analyticsCollector;

    public ExoPlayerBuilderFunction(AnalyticsCollector analyticsCollector, byte i) {
        this.i = i;
        this.analyticsCollector = analyticsCollector;
    }

    @Override
    public final Object apply(Object obj) {
        Clock clock = (Clock) obj;
        switch (this.i) {
            case 0:
                return ExoPlayer.Builder.r(this.analyticsCollector, clock);
            // Any selector other than 0 takes this branch.
            default:
                return ExoPlayer.Builder.o(this.analyticsCollector, clock);
        }
    }
}
