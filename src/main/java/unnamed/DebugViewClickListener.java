/*
 * Sends a click to one of five static DebugView methods, passing the DebugView and the clicked
 * view. The type byte set at construction picks the method.
 */
package unnamed;

import android.view.View;

import com.dornetia.sdk.debug.DebugView;

public final class DebugViewClickListener implements View.OnClickListener {
    public final byte type;
    public final DebugView view;

    public DebugViewClickListener(DebugView debugView, byte type) {
        this.type = type;
        this.view = debugView;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        DebugView debugView = this.view;
        // Types 0 to 3 each have their own target. Any other value, including a negative one,
        // falls through to m.
        switch (type) {
            case 0:
                DebugView.b(debugView, view);
                return;
            case 1:
                DebugView.o(debugView, view);
                return;
            case 2:
                DebugView.f(debugView, view);
                return;
            case 3:
                DebugView.k(debugView, view);
                return;
            default:
                DebugView.m(debugView, view);
                return;
        }
    }
}
