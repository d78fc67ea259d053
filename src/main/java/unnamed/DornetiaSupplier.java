package unnamed;

import com.dornetia.sdk.Dornetia;
import com.dornetia.sdk.paywall.presentation.PublicPresentationKt;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument supplier bound to one Dornetia instance. Id 0 calls the presentation helper,
 * while id 1 and every other id reach two separate Dornetia helpers.
 */
public final class DornetiaSupplier implements Function0 {
    public final byte id;
    public final Dornetia dornetia;

    public DornetiaSupplier(Dornetia dornetia, byte b) {
        this.id = b;
        this.dornetia = dornetia;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PublicPresentationKt.d(this.dornetia);
            case 1:
                return Dornetia.a(this.dornetia);
            default:
                return Dornetia.b(this.dornetia);
        }
    }
}
