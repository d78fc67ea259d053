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
class AHistoryItem$2 implements Player.Listener {
    public final AHistoryItem activity;

    public AHistoryItem$2(AHistoryItem item) {
        this.activity = item;
    }

    @Override 
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        androidx.media3.common.f.a(this, audioAttributes);
    }

    @Override 
    public final void onAudioSessionIdChanged(int i) {
        androidx.media3.common.f.b(this, i);
    }

    @Override 
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        androidx.media3.common.f.c(this, commands);
    }

    @Override 
    public final void onCues(CueGroup cueGroup) {
        androidx.media3.common.f.d(this, cueGroup);
    }

    @Override 
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        androidx.media3.common.f.f(this, deviceInfo);
    }

    @Override 
    public final void onDeviceVolumeChanged(int i, boolean z) {
        androidx.media3.common.f.g(this, i, z);
    }

    @Override 
    public final void onEvents(Player player, Player.Events events) {
        androidx.media3.common.f.h(this, player, events);
    }

    @Override 
    public final void onIsLoadingChanged(boolean z) {
        androidx.media3.common.f.i(this, z);
    }

    @Override 
    public final void onIsPlayingChanged(boolean z) {
        androidx.media3.common.f.j(this, z);
    }

    @Override 
    public final void onLoadingChanged(boolean z) {
        androidx.media3.common.f.k(this, z);
    }

    @Override 
    public final void onMaxSeekToPreviousPositionChanged(long j) {
        androidx.media3.common.f.l(this, j);
    }

    @Override 
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        androidx.media3.common.f.m(this, mediaItem, i);
    }

    @Override 
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.f.n(this, mediaMetadata);
    }

    @Override 
    public final void onMetadata(Metadata metadata) {
        androidx.media3.common.f.o(this, metadata);
    }

    @Override 
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        // A play-when-ready change re-runs the end check with the player's current state.
        onPlaybackStateChanged(this.activity.videoPlayer.getPlaybackState());
    }

    @Override 
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        androidx.media3.common.f.q(this, playbackParameters);
    }

    @Override 
    public final void onPlaybackStateChanged(int i) {
        AHistoryItem item = this.activity;
        // Playback ended: show the play button and rewind
        if (item.videoPlayer.getPlayWhenReady() && i == 4) {
            item.binding.playButton.setVisibility(View.VISIBLE);
            item.videoPlayer.setPlayWhenReady(false);
            // Rewinds to the clipped source's default position, so the next play starts the clip
            // again.
            item.videoPlayer.seekToDefaultPosition();
        }
    }

    @Override 
    public final void onPlaybackSuppressionReasonChanged(int i) {
        androidx.media3.common.f.s(this, i);
    }

    @Override 
    public final void onPlayerError(PlaybackException playbackException) {
        // Errors are only logged. The play button and player state are left as they are.
        LogHelper.logError("AHistoryItem", "Video error: " + playbackException.getMessage());
    }

    @Override 
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        androidx.media3.common.f.u(this, playbackException);
    }

    @Override 
    public final void onPlayerStateChanged(boolean z, int i) {
        androidx.media3.common.f.v(this, z, i);
    }

    @Override 
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.f.w(this, mediaMetadata);
    }

    @Override 
    public final void onPositionDiscontinuity(int i) {
        androidx.media3.common.f.x(this, i);
    }

    @Override 
    public final void onRenderedFirstFrame() {
        androidx.media3.common.f.z(this);
    }

    @Override 
    public final void onRepeatModeChanged(int i) {
        androidx.media3.common.f.A(this, i);
    }

    @Override 
    public final void onSeekBackIncrementChanged(long j) {
        androidx.media3.common.f.B(this, j);
    }

    @Override 
    public final void onSeekForwardIncrementChanged(long j) {
        androidx.media3.common.f.C(this, j);
    }

    @Override 
    public final void onShuffleModeEnabledChanged(boolean z) {
        androidx.media3.common.f.D(this, z);
    }

    @Override 
    public final void onSkipSilenceEnabledChanged(boolean z) {
        androidx.media3.common.f.E(this, z);
    }

    @Override 
    public final void onSurfaceSizeChanged(int i, int i2) {
        androidx.media3.common.f.F(this, i, i2);
    }

    @Override 
    public final void onTimelineChanged(Timeline timeline, int i) {
        androidx.media3.common.f.G(this, timeline, i);
    }

    @Override 
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        androidx.media3.common.f.H(this, trackSelectionParameters);
    }

    @Override 
    public final void onTracksChanged(Tracks tracks) {
        androidx.media3.common.f.I(this, tracks);
    }

    @Override 
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // The texture view is adjusted to the video's reported width and height.
        VideoPlayerManager.adjustTextureViewSize(this.activity.binding.videoTexture, videoSize.width, videoSize.height);
    }

    @Override 
    public final void onVolumeChanged(float f) {
        androidx.media3.common.f.K(this, f);
    }

    @Override 
    public final void onCues(List list) {
        androidx.media3.common.f.e(this, list);
    }

    @Override 
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        androidx.media3.common.f.y(this, positionInfo, positionInfo2, i);
    }
}
