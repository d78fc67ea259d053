/*
 * Reacts to the history screen's video player for AHistoryItem, reading and changing its
 * videoPlayer and binding fields directly. The end-of-playback check lives in
 * onPlaybackStateChanged and is also reached from onPlayWhenReadyChanged, so it runs whichever of
 * the two changes last. When the video has ended while set to play, the play button shows, playing
 * stops and the player rewinds. Video size changes resize the texture view, errors go to the log,
 * and every other callback is passed on to the interface default.
 */
package net.melnorex.app.ui.activities;

import android.view.View;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.List;

import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.video.VideoPlayerManager;

/**
 * Player listener for the history video. Only play-when-ready changes, playback state, errors and
 * video size get handling of their own here.
 */
class HistoryPlayerListener implements Player.Listener {
    /**
     * The screen whose player and views are used; its videoPlayer and binding must be set before
     * the player reports events, since the handled callbacks dereference them.
     */
    public final AHistoryItem activity;

    public HistoryPlayerListener(AHistoryItem item) {
        this.activity = item;
    }

    /**
     * Callbacks that only call Player.Listener.super, like this one, keep the interface's default
     * behaviour; adding handling means replacing that call.
     */
    @Override 
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override 
    public final void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override 
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override 
    public final void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    @Override 
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override 
    public final void onDeviceVolumeChanged(int i, boolean z) {
        Player.Listener.super.onDeviceVolumeChanged(i, z);
    }

    /**
     * onEvents gets a batch of events that the individual callbacks in this class also receive, so
     * handling them here as well would act on them twice.
     */
    @Override 
    public final void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override 
    public final void onIsLoadingChanged(boolean z) {
        Player.Listener.super.onIsLoadingChanged(z);
    }

    @Override 
    public final void onIsPlayingChanged(boolean z) {
        Player.Listener.super.onIsPlayingChanged(z);
    }

    @Override 
    public final void onLoadingChanged(boolean z) {
        Player.Listener.super.onLoadingChanged(z);
    }

    @Override 
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(j);
    }

    @Override 
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override 
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override 
    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    /**
     * When play-when-ready turns false, the guard in onPlaybackStateChanged fails and nothing
     * happens; only a change to true while the player already reports the ended state leads to the
     * rewind.
     */
    @Override 
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        // A play-when-ready change re-runs the end check with the player's current state.
        onPlaybackStateChanged(this.activity.videoPlayer.getPlaybackState());
    }

    @Override 
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    /**
     * The state 4 compared below is Player.STATE_ENDED in Media3; both conditions must hold, so an
     * ended state with play-when-ready already false is ignored.
     */
    @Override 
    public final void onPlaybackStateChanged(int i) {
        AHistoryItem item = this.activity;
        // Playback ended: show the play button and rewind
        if (item.videoPlayer.getPlayWhenReady() && i == 4) {
            item.binding.playButton.setVisibility(View.VISIBLE);
            // This change is reported back to onPlayWhenReadyChanged, whose re-check finds
            // getPlayWhenReady false and does nothing, so the path doesn't loop.
            item.videoPlayer.setPlayWhenReady(false);
            // Rewinds to the clipped source's default position, so the next play starts the clip
            // again.
            item.videoPlayer.seekToDefaultPosition();
        }
    }

    @Override 
    public final void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    @Override 
    public final void onPlayerError(PlaybackException playbackException) {
        // Errors are only logged. The play button and player state are left as they are.
        LogHelper.logError("AHistoryItem", "Video error: " + playbackException.getMessage());
    }

    /**
     * This callback also reports a cleared error as null; it keeps the default, so only
     * onPlayerError writes to the log.
     */
    @Override 
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    /**
     * The older combined callback carries the same play-when-ready and state changes that the two
     * handled callbacks above already act on, so it is not handled again.
     */
    @Override 
    public final void onPlayerStateChanged(boolean z, int i) {
        Player.Listener.super.onPlayerStateChanged(z, i);
    }

    @Override 
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override 
    public final void onPositionDiscontinuity(int i) {
        Player.Listener.super.onPositionDiscontinuity(i);
    }

    @Override 
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override 
    public final void onRepeatModeChanged(int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }

    @Override 
    public final void onSeekBackIncrementChanged(long j) {
        Player.Listener.super.onSeekBackIncrementChanged(j);
    }

    @Override 
    public final void onSeekForwardIncrementChanged(long j) {
        Player.Listener.super.onSeekForwardIncrementChanged(j);
    }

    @Override 
    public final void onShuffleModeEnabledChanged(boolean z) {
        Player.Listener.super.onShuffleModeEnabledChanged(z);
    }

    @Override 
    public final void onSkipSilenceEnabledChanged(boolean z) {
        Player.Listener.super.onSkipSilenceEnabledChanged(z);
    }

    @Override 
    public final void onSurfaceSizeChanged(int i, int i2) {
        Player.Listener.super.onSurfaceSizeChanged(i, i2);
    }

    @Override 
    public final void onTimelineChanged(Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
    }

    @Override 
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override 
    public final void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    /**
     * Only width and height are passed on; the pixelWidthHeightRatio and unappliedRotationDegrees
     * fields of VideoSize are not used here.
     */
    @Override 
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // The texture view is adjusted to the video's reported width and height.
        VideoPlayerManager.adjustTextureViewSize(this.activity.binding.videoTexture, videoSize.width, videoSize.height);
    }

    @Override 
    public final void onVolumeChanged(float f) {
        Player.Listener.super.onVolumeChanged(f);
    }

    /**
     * The older list form of onCues(CueGroup) above; both are passed through unchanged.
     */
    @Override 
    public final void onCues(List list) {
        Player.Listener.super.onCues(list);
    }

    /**
     * The three-argument overload carries the old and new positions and the reason; like the
     * one-argument form above, it is passed through.
     */
    @Override 
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        Player.Listener.super.onPositionDiscontinuity(positionInfo, positionInfo2, i);
    }
}
