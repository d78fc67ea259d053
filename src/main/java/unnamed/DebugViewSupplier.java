/*
 * Function0 that binds a DebugView and a tag, then on invoke returns the result of one static
 * DebugView helper chosen by that tag.
 */
package unnamed;

import com.dornetia.sdk.debug.DebugView;

import kotlin.jvm.functions.Function0;

public final class DebugViewSupplier implements Function0 {
    public final byte tag;
    public final DebugView view;

    public DebugViewSupplier(final DebugView view, final byte tag) {
        this.tag = tag;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        final byte tag = this.tag;
        final DebugView view = this.view;
        switch (tag) {
            case 0:
                return DebugView.j(view);
            case 1:
                return DebugView.i(view);
            case 2:
                return DebugView.d(view);
            case 3:
                return DebugView.e(view);
            case 4:
                return DebugView.p(view);
            case 5:
                return DebugView.h(view);
            // Tags 0 to 5 each have their own helper; 6, any larger value and any negative byte
            // all land here.
            default:
                return DebugView.n(view);
        }
    }
}
