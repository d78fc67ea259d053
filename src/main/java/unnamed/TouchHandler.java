/*
 * Touch listener whose behavior depends on kind: kind 0 defers entirely to LoadingView.a, while
 * any other kind gives the touched view focus if it lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.internal.WebDialog;
import com.dornetia.sdk.paywall.view.LoadingView;

public final class TouchHandler implements View.OnTouchListener {
    public final byte kind;

    public TouchHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                return LoadingView.a(view, event);
            default:
                int i = WebDialog.x;
                if (!view.hasFocus()) {
                    view.requestFocus();
                    // Returning false leaves the touch unconsumed, so the view's own handling
                    // still runs.
                    return false;
                }
                return false;
        }
    }
}
