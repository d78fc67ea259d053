/*
 * Handles clicks on the fullscreen video view's controls by mode: 0 toggles play and pause, 1
 * closes the view, and any other mode toggles mute. The mute state is a static field, so it is
 * shared by every FullscreenVideoView and can change even when no player exists.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.ui.views.FullscreenVideoView;

public final class FullscreenVideoClickListener implements View.OnClickListener {
    public final FullscreenVideoView view;
    public final byte mode;

    public FullscreenVideoClickListener(FullscreenVideoView view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View w) {
        switch (this.mode) {
            case 0:
                // The new state is the opposite of what the player reports now; it is stored and
                // drawn on the button before the player is told.
                final boolean shouldPlay = !view.player.isPlaying();
                view.playWhenReady = shouldPlay;
                view.updatePlayPauseButton(shouldPlay);
                view.player.setPlayWhenReady(view.playWhenReady);
                break;
            case 1:
                view.close();
                break;
            default:
                // The play icon is refreshed from the player's real state before the volume
                // changes.
                if (view.player != null) view.updatePlayPauseButton(view.player.isPlaying());
                if (view.player == null) {
                    // No player, so only toggle the stored mute state
                    FullscreenVideoView.muted = !FullscreenVideoView.muted;
                    view.binding.muteButton.setImageResource(FullscreenVideoView.muted ? R.drawable.baseline_volume_off_white_24dp : R.drawable.baseline_volume_up_white_24dp);
                } else {
                    // Player present, so toggle its volume and the stored mute state to match
                    boolean isMuted = view.player.getVolume() != 0;
                    // isMuted holds the new state: a non-zero volume means sound was on, so volume
                    // 1.0 gives muted true and volume 0, and volume 0 gives muted false and volume
                    // 1.0.
                    FullscreenVideoView.muted = isMuted;
                    view.player.setVolume(isMuted ? 0.0F : 1.F);
                    view.binding.muteButton.setImageResource(isMuted ? R.drawable.baseline_volume_off_white_24dp : R.drawable.baseline_volume_up_white_24dp);
                }
            break;
        }
    }
}
