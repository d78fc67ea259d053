/*
 * Forwards each network-type change to a bandwidth meter: the variant picks DefaultBandwidthMeter
 * or ExperimentalBandwidthMeter, and the stored meter is cast to that class, so a mismatched pair
 * throws ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class BandwidthChangeListener implements NetworkTypeObserver.Listener {
    // Selects which bandwidth meter type is notified.
    public final byte variant;
    public final Object meter;

    public BandwidthChangeListener(byte variant, Object meter) {
        this.variant = variant;
        this.meter = meter;
    }

    @Override // androidx.media3.common.util.NetworkTypeObserver.Listener
    public final void onNetworkTypeChanged(int i) {
        // Only variant 0 selects the default meter; any other value, 1 or 5 alike, selects the
        // experimental one.
        switch (this.variant) {
            case 0:
                DefaultBandwidthMeter.a((DefaultBandwidthMeter) this.meter, i);
                return;
            default:
                ExperimentalBandwidthMeter.a((ExperimentalBandwidthMeter) this.meter, i);
                return;
        }
    }
}
