/*
 * Applies a video's dimensions and duration to the fullscreen view. It sets the surface's
 * ConstraintLayout aspect ratio, swapping width and height for odd quarter-turn rotations, then
 * shows the formatted duration and a zero position.
 */
package net.melnorex.app.ui.views;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.melnorex.app.utilities.TimeFormattingHelper;

public final class FullscreenVideoInfoUpdater implements Runnable {
    public final FullscreenVideoView videoView;
    public final int rotationDegrees;
    public final int videoWidth;
    public final int videoHeight;
    public final String durationText;

    public FullscreenVideoInfoUpdater(FullscreenVideoView videoView, int rotationDegrees, int videoWidth, int videoHeight, String durationText) {
        this.videoView = videoView;
        this.rotationDegrees = rotationDegrees;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.durationText = durationText;
    }

    @Override
    public final void run() {
        FullscreenVideoView videoView = this.videoView;
        int rotationDegrees = this.rotationDegrees;
        int videoWidth = this.videoWidth;
        int videoHeight = this.videoHeight;
        String durationText = this.durationText;

        // Example: a 1920x1080 video at rotation 90 gives 90 / 90 % 2 = 1, so the sides swap to
        // 1080 by 1920. Rotation 270 also swaps, 0 and 180 do not, and -90 gives -1, which does
        // not swap.
        boolean isUpright = rotationDegrees / 90 % 2 == 1;

        // Swap the sides of the ratio depending on whether the rotation is an odd quarter turn.
        int finalVideoWidth = isUpright ? videoHeight : videoWidth;
        int finalVideoHeight = isUpright ? videoWidth : videoHeight;

        // Update the video-surface aspect-ratio.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoView.videoSurface.getLayoutParams();
        // Written width first. With the example above this gives "1080:1920".
        layoutParams.dimensionRatio = finalVideoWidth + ":" + finalVideoHeight;
        videoView.videoSurface.setLayoutParams(layoutParams);

        // durationText must hold a decimal long. Otherwise parseLong throws NumberFormatException
        // after the ratio is applied but before either text is set.
        long durationOnlineSorted = Long.parseLong(durationText);

        videoView.durationText.setText(TimeFormattingHelper.formatDuration(durationOnlineSorted));
        videoView.positionText.setText(TimeFormattingHelper.formatDuration(0));
    }
}
