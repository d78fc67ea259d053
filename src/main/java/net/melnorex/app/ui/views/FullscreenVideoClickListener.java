/*
 * Handles taps on the fullscreen video view in three stages: the first tap creates the player, the
 * next starts playback, and later taps toggle play and pause.
 */
package net.melnorex.app.ui.views;

import android.view.View;

import androidx.media3.common.Player;

public final class FullscreenVideoClickListener implements View.OnClickListener {
    public final int mode;
    public FullscreenVideoClickListener(FullscreenVideoView view, int mode) {
        this.mode = mode;
        this.videoView = view;
    }

    public final FullscreenVideoView videoView;

    @Override
    public final void onClick(View view) {
        // Case 0 and default share one branch, so every mode value does the same thing.
        switch (mode) {
            case 0:
            default:
                // Create or prepare the player first, otherwise toggle between play and pause.
                Player player = videoView.player;
                if (player == null) {
                    videoView.attachPlayer();
                } else if (!videoView.prepared) {
                    videoView.startPlayback();
                } else {
                    // The toggle reads isPlaying rather than the play-when-ready flag, so a tap
                    // while buffering keeps play requested instead of pausing.
                    player.setPlayWhenReady(!player.isPlaying());
                    videoView.updatePlayPauseOverlay();
                }
                break;
        }
    }
}
