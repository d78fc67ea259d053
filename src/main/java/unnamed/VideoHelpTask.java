/*
 * Runnable posted for the video-adjust activity. Type 0 shows the trimming help video dialog and
 * records that it was shown. Type 1 refreshes the layout. Any other value scrolls the scroll view
 * to its end.
 */
package unnamed;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.ui.sendflow.AAdjustVideo;
import net.melnorex.app.ui.sendflow.HelpDialogHelper;

public final class VideoHelpTask implements Runnable {

    public final AAdjustVideo activity;
    public final byte type;

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.type;
        AAdjustVideo aAdjustVideo = this.activity;
        switch (b) {
            case 0:
                int i = AAdjustVideo.NONE;
                UsernameSavedEvent usernameSavedEvent = new UsernameSavedEvent((byte) 0);
                HelpDialogHelper.HelpVideoDialog helpVideoDialog = new HelpDialogHelper.HelpVideoDialog(usernameSavedEvent);
                helpVideoDialog.show(aAdjustVideo.getSupportFragmentManager(), "help_video_dialog");
                // The dialog is stored on the activity, replacing any earlier reference.
                aAdjustVideo.helpVideoDialog = helpVideoDialog;
                // The flag is set as soon as the dialog is shown, so it counts as seen even if the
                // user closes it at once.
                LocalData.getInstance().putBoolean2("KEY_IS_VIDEO_TRIMMING_HELP_SHOWN", true);
                return;
            case 1:
                int i2 = AAdjustVideo.NONE;
                aAdjustVideo.refreshLayout();
                return;
            default:
                int i3 = AAdjustVideo.NONE;
                // 130 is View.FOCUS_DOWN, so fullScroll moves to the bottom of the content.
                aAdjustVideo.binding.scrollView.fullScroll(130);
                return;
        }
    }

    public VideoHelpTask(AAdjustVideo aAdjustVideo, byte b) {
        this.type = b;
        this.activity = aAdjustVideo;
    }
}
