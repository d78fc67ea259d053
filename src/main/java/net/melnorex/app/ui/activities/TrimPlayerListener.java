/*
 * Reacts to player events on the trim screen. The first ready state while paused sets up the
 * trimmer and restores the stored trim. The end of active playback shows the controls again. A
 * playback error disables sending and shows a dialog. All reads go through the shared activity, so
 * its player must be set while callbacks arrive.
 */
package net.melnorex.app.ui.activities;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import net.melnorex.app.R;
import net.melnorex.app.ui.videotrimmer.VideoPlaybackListener;
import net.melnorex.app.ui.videotrimmer.VideoTrimmerView;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.LogHelper;

class TrimPlayerListener implements Player.Listener {

    private final ATrimVideo activity;

    TrimPlayerListener(final ATrimVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Play-when-ready changes go through the same state check, because both handled cases
        // depend on that flag and the playback state together.
        onPlaybackStateChanged(this.activity.player.getPlaybackState());
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        final boolean playWhenReady = this.activity.player.getPlayWhenReady();

        // Once the player is ready for the first time, initialize the trimmer
        if (!playWhenReady && playbackState == Player.STATE_READY) {
            // execute once
            if (!this.activity.isPlayerPrepared) {
                // The flag is set first, so later READY states skip this block until releasePlayer
                // sets it back to false.
                this.activity.isPlayerPrepared = Boolean.TRUE;
                final VideoTrimmerView trimmer = this.activity.binding.videoTrimmer;
                final VideoPlaybackListener listener = trimmer.playbackListener;
                trimmer.paused = false;
                trimmer.onPlayerReady();
                // The handles are placed from the stored trim first. onTrimChanged(false) then
                // writes the trim back and records the last values; false keeps the paywall from
                // showing.
                if (listener != null) {
                    listener.updateTrimHandles();
                }
                if (listener != null) {
                    listener.onTrimChanged(false);
                }
            }
        } else if (playWhenReady && playbackState == Player.STATE_ENDED) {
            // This is reached only while playWhenReady is true. Ending in the paused state leaves
            // the controls as they are.
            this.activity.binding.videoTrimmer.onPlaybackEnded();
            this.activity.setControlsVisible(true);
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException e) {
        // Both the log and the dialog run for every error, so the send button stays disabled for
        // the rest of this activity.
        LogHelper.error(ATrimVideo.class.getSimpleName(), "Something went wrong while trimming: " + e.getMessage());

        // disable send button
        this.activity.binding.sendButton.setEnabled(false);

        // Show error dialog
        DialogHelper.showDialog(this.activity,
            new TrimVideoDialogListener(this.activity, 0),
            R.string.alert_videoNotTrimmed_title,
            R.string.alert_videoNotTrimmed_msg,
            false);
    }

}
