/*
 * Routes a click on the video adjustment screen by a fixed mode byte. Mode 0 opens the caption
 * fragment and mode 1 opens the trim fragment. Every other value asks for confirmation before
 * running an AdjustVideoAction.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.ui.sendflow.AAdjustVideo;
import net.melnorex.app.ui.sendflow.CaptionFragment;
import net.melnorex.app.ui.sendflow.TrimFragment;
import net.melnorex.app.utilities.DialogHelper;

public final class AdjustVideoClickListener implements View.OnClickListener {
    public final byte mode;
    public final AAdjustVideo video;

    public AdjustVideoClickListener(AAdjustVideo aAdjustVideo, byte mode) {
        this.mode = mode;
        this.video = aAdjustVideo;
    }

    @Override
    public final void onClick(View view) {
        byte currentMode = this.mode;
        AAdjustVideo aAdjustVideo = this.video;
        switch (currentMode) {
            case 0:
                aAdjustVideo.showFragment(view, CaptionFragment.class);
                break;
            case 1:
                aAdjustVideo.showFragment(view, TrimFragment.class);
                break;
            default:
                // Any mode other than 0 or 1 reaches this line. The AdjustVideoAction handed to
                // the dialog is built with mode byte 1, whatever mode this listener has.
                DialogHelper.showConfirmationDialog(aAdjustVideo, new AdjustVideoAction(aAdjustVideo, (byte) 1));
                break;
        }
    }
}
