/*
 * Runs one of three posted tasks for a fullscreen video view: kind 0 refreshes the view, kind 1
 * hides its controls, and any other kind updates the progress display from the player's position.
 * The progress kind keeps itself going while playback continues, reposting the view's
 * progressUpdater every 500 ms. It stops when the player is missing, the user is seeking or
 * playback is not running.
 */
package unnamed;

import androidx.media3.common.Player;

import net.melnorex.app.ui.views.FullscreenVideoView;

public final class FullscreenVideoRunnable implements Runnable {
    public final byte kind;
    public final FullscreenVideoView videoView;

    public FullscreenVideoRunnable(FullscreenVideoView fullscreenVideoView, byte kind) {
        this.kind = kind;
        this.videoView = fullscreenVideoView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        FullscreenVideoView fullscreenVideoView = this.videoView;
        switch (kind) {
            case 0:
                fullscreenVideoView.refresh();
                return;
            case 1: {
                boolean muted = FullscreenVideoView.muted;
                fullscreenVideoView.binding.controls.setVisibility(4);
                return;
            }
            default: {
                boolean muted = FullscreenVideoView.muted;
                Player player = fullscreenVideoView.player;
                // Skipping while seeking keeps the user's drag position from being overwritten by
                // the player position.
                if (player != null && !fullscreenVideoView.isSeeking) {
                    fullscreenVideoView.updateProgress(player.getCurrentPosition());
                    // Reschedule the progress update while playback continues
                    if (fullscreenVideoView.player.isPlaying()) {
                        FullscreenVideoRunnable fullscreenVideoRunnable = fullscreenVideoView.progressUpdater;
                        // Removing before posting leaves at most one pending progress update, even
                        // if the same runnable was already queued.
                        fullscreenVideoView.removeCallbacks(fullscreenVideoRunnable);
                        fullscreenVideoView.postDelayed(fullscreenVideoRunnable, 500L);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
