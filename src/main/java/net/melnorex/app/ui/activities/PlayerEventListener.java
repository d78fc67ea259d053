/*
 * Bridges Media3 player callbacks to the gallery picker activity. A reported video size is passed
 * to the activity's video container, which is then made visible if it was transparent. Playback
 * errors are only logged.
 */
package net.melnorex.app.ui.activities;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.video.VideoPlayerManager;

/**
 * Manages player event callbacks for AGalleryPicker.
 */
class PlayerEventListener implements Player.Listener {
    public final AGalleryPicker gActivity;

    public PlayerEventListener(final AGalleryPicker gActivity) {
        this.gActivity = gActivity;
    }


    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        // A zero width means no usable frame size yet, so the container keeps its current size and
        // stays hidden.
        if (size.width == 0) {
            return;
        }
        this.gActivity.binding.mediaDisplayView.binding.videoContainer.setVideoSize(size.width, size.height);
        // Rendering (with correct AR) is ready; unhide it now
        if (this.gActivity.binding.mediaDisplayView.binding.videoContainer.getAlpha() == 0f) {
            this.gActivity.binding.mediaDisplayView.binding.videoContainer.setAlpha(1f);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Playback is not retried and the activity is not notified.
        LogHelper.logError("AGalleryPicker", "Video error: " + error.getMessage());
    }
}
