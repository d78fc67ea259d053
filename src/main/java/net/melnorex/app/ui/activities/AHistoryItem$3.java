package net.melnorex.app.ui.activities;

import android.net.Uri;
import android.transition.Transition;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ClippingMediaSource;

import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.utilities.AbstractSharedElementTransitionListener;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.video.VideoPlayerManager;

/**
 * Runs once per shared element enter transition, then detaches itself.
 */
class AHistoryItem$3 extends AbstractSharedElementTransitionListener {
    public final AHistoryItem activity;
    public final Transition transition;

    public AHistoryItem$3(AHistoryItem item, Transition transition) {
        this.activity = item;
        this.transition = transition;
    }

    @Override 
    public final void onTransitionEnd(Transition transition) {
        AHistoryItem item = this.activity;
        item.binding.actionButton.show();
        // Removed so a later run of the same transition does not show the button or start the
        // video again.
        this.transition.removeListener(this);
        // Replace the image with the video and start playing it
        if (item.isVideo && LocalMedia.fromDeliverable(item.selectedDeliverable).isReadable()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) item.binding.videoTexture.getLayoutParams();
            // The texture takes the image view's measured size, so the video replaces the image in
            // place.
            layoutParams.width = item.binding.imageView.getWidth();
            layoutParams.height = item.binding.imageView.getHeight();
            item.binding.videoTexture.setLayoutParams(layoutParams);
            item.binding.imageView.setVisibility(View.GONE);
            item.binding.videoTexture.setVisibility(View.VISIBLE);
            VideoPlayerManager manager = VideoPlayerManager.instance;
            item.videoPlayer = manager.getPlayer();
            manager.reset(true);
            ExoPlayer exoPlayer = manager.player;
            // 0 is REPEAT_MODE_OFF, so playback reaches the ended state that AHistoryItem$2
            // resets.
            exoPlayer.setRepeatMode(0);
            exoPlayer.setVideoTextureView(item.binding.videoTexture);
            item.binding.playButton.setOnClickListener(new HistoryItemClickListener(item, 2));
            item.videoPlayer.addListener(new AHistoryItem$2(item));
            // Milliseconds to the microseconds ClippingMediaSource expects. For example, 2500 ms
            // becomes 2,500,000 µs.
            long fromTimeMs = ((VideoDelivery) item.selectedDeliverable).getFromTimeMs() * 1000L;
            item.videoPlayer.setMediaSource(new ClippingMediaSource(VideoPlayerManager.createMediaSource(Uri.parse(item.selectedDeliverable.getMediaInfo().getMediaPath())), fromTimeMs, ((VideoDelivery) item.selectedDeliverable).getToTimeMs() * 1000L));
            item.videoPlayer.prepare();
            item.videoPlayer.setVolume(((VideoDelivery) item.selectedDeliverable).isMuted() ? 0.0f : 1.0f);
            item.videoPlayer.setPlayWhenReady(true);
        }
    }
}
