/*
 * Key listener whose kind byte decides the target's type and the key it handles. Kind 0 treats the
 * target as AHistoryItem: Enter (keycode 66) calls onEnterPressed on key down only, but both down
 * and up are consumed. Every other kind treats the target as FullscreenVideoView: Back (keycode 4)
 * exits fullscreen and is never consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import net.melnorex.app.ui.activities.AHistoryItem;
import net.melnorex.app.ui.views.FullscreenVideoView;

public final class ViewKeyHandler implements View.OnKeyListener {
    public final KeyEvent.Callback target;
    public final byte kind;

    public ViewKeyHandler(KeyEvent.Callback target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean z = false;
        Object target = this.target;
        switch (kind) {
            case 0:
                AHistoryItem activity = (AHistoryItem) target;
                int keyCode2 = AHistoryItem.REQUEST_CODE;
                if (keyCode == 66) {
                    // Action 0 is ACTION_DOWN, so the key-up of the same press does nothing here
                    // but is still reported as handled.
                    if (event.getAction() == 0) {
                        activity.onEnterPressed();
                    }
                    z = true;
                }
                return z;
            default:
                FullscreenVideoView view = (FullscreenVideoView) target;
                boolean flag = FullscreenVideoView.DEBUG;
                if (keyCode == 4) {
                    view.exitFullscreen();
                }
                // Returning false lets Back keep travelling to other handlers. exitFullscreen runs
                // for both the down and the up event of one press.
                return false;
        }
    }
}
