/*
 * Guava Supplier that creates a media3 media source factory only when asked. Variant 0 passes the
 * held supplier and consumer to ProgressiveMediaSource.Factory.b, and any other variant passes
 * them to SingleSampleMediaSource.Factory.a.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;

import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
    public final byte variant;
    public final Supplier supplier;
    public final Consumer consumer;

    public MediaSourceFactorySupplier(Supplier supplier, Consumer consumer, byte variant) {
        this.variant = variant;
        this.supplier = supplier;
        this.consumer = consumer;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Nothing is cached, so each get() makes the static call again and returns its result
        // unchanged.
        switch (this.variant) {
            case 0:
                return ProgressiveMediaSource.Factory.b(this.supplier, this.consumer);
            default:
                return SingleSampleMediaSource.Factory.a(this.supplier, this.consumer);
        }
    }
}
