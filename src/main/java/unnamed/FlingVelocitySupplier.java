/*
 * Supplies a density-scaled fling velocity limit from a ViewConfiguration as a boxed Integer: the
 * maximum for kind 0 and the minimum for any other kind, read afresh on each get call.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class FlingVelocitySupplier implements Supplier {
    public final byte kind;
    public final ViewConfiguration viewConfiguration;

    public FlingVelocitySupplier(ViewConfiguration viewConfiguration, byte kind) {
        this.kind = kind;
        this.viewConfiguration = viewConfiguration;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.viewConfiguration.getScaledMaximumFlingVelocity());
            default:
                return Integer.valueOf(this.viewConfiguration.getScaledMinimumFlingVelocity());
        }
    }
}
