/*
 * Binds a fade provider and start and end times in microseconds into a Guava Function. apply casts
 * its argument to an android Pair and forwards it with the three bound values to
 * DefaultGainProvider.Builder.a, passing them in the order start, provider, end.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.audio.DefaultGainProvider;

import com.google.common.base.Function;

public final class FadeGainFunction implements Function {
    public final long startUs;
    public final DefaultGainProvider.FadeProvider fadeProvider;
    public final long endUs;

    public FadeGainFunction(long startUs, long endUs, DefaultGainProvider.FadeProvider fadeProvider) {
        this.startUs = startUs;
        this.fadeProvider = fadeProvider;
        this.endUs = endUs;
    }

    @Override
    public final Object apply(Object obj) {
        long j = this.endUs;
        return DefaultGainProvider.Builder.a(this.startUs, this.fadeProvider, j, (Pair) obj);
    }
}
