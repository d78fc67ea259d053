package net.melnorex.app.ui.activities;

import android.graphics.Matrix;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import net.melnorex.app.R;
import net.melnorex.app.ui.videotrimmer.VideoTrimmerView;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.ScreenHelper;

/**
 * Uses the first known video size to load the timeline, check the minimum length and scale the
 * preview.
 */
class TrimAnalyticsListener implements AnalyticsListener {

    private final ATrimVideo activity;

    TrimAnalyticsListener(final ATrimVideo activity) {
        this.activity = activity;
    }

    @OptIn(markerClass = UnstableApi.class)
    @Override
    public void onVideoSizeChanged(@NonNull EventTime eventTime, @NonNull VideoSize videoSize) {
        // Skips when the duration is unknown (C.TIME_UNSET is negative) or zero.
        if (this.activity.player.getDuration() <= 0L) {
            return;
        }

        // Pass the video source and duration to the view
        if (this.activity.localVideo.isUri()) {
            final VideoTrimmerView trimmer = this.activity.binding.videoTrimmer;
            final Uri uri = this.activity.localVideo.getUri();
            // Cast to int; millisecond values fit up to about 24 days.
            final int duration = (int) this.activity.player.getDuration();
            trimmer.videoUri = uri;
            trimmer.setupTrimmer(duration);
        } else {
            final VideoTrimmerView trimmer = this.activity.binding.videoTrimmer;
            final String path = this.activity.localVideo.path;
            final int duration = (int) this.activity.player.getDuration();
            trimmer.videoPath = path;
            trimmer.setupTrimmer(duration);
        }

        // Acts as a minimum: videos shorter than this value cannot be sent.
        final int maxDuration = this.activity.getResources().getInteger(R.integer.callToRegisterVideoLength);

        // Videos shorter than the configured length cannot be sent
        if (this.activity.player.getDuration() < maxDuration) {
            // disable send button
            this.activity.binding.sendButton.setEnabled(false);

            // Show error dialog
            DialogHelper.showDialog(this.activity,
                new TrimVideoDialogListener(this.activity, 1),
                R.string.alert_durationLimitPaywallTitle,
                R.string.alert_durationLimitPaywallMsg,
                false);
        }

        // Get the video width and height
        int videoWidth = videoSize.width;
        int videoHeight = videoSize.height;

        // Swap width and height if the video is rotated by 90 or 270 degrees
        if (videoSize.unappliedRotationDegrees / 90 % 2 == 1) {
            videoWidth = videoSize.height;
            videoHeight = videoSize.width;
        }

        // Calculate the scale of the video in relation to the screen width.
        final float screenWidth = ScreenHelper.getImageHeight(this.activity);
        // Example: a 1080 px screen and a 1920x1080 video give scales of 0.5625 and 1.0, a
        // relativeScale of about 1.778, and a pivot at (540, 303).
        final float scaleVideoWidth = screenWidth / videoWidth;
        final float scaleVideoHeight = screenWidth / videoHeight;
        final float maxVideosScale = Math.max(scaleVideoHeight, scaleVideoWidth);
        final float minVideosScale = Math.min(scaleVideoHeight, scaleVideoWidth);
        final float relativeScale = 1.0f / minVideosScale * maxVideosScale;

        // Calculate the scaled video center for the pivot point
        final int scaledVideoWidth = (int) ((videoWidth * minVideosScale) / 2);
        final int scaledVideoHeight = (int) ((videoHeight * minVideosScale) / 2);

        // Calculate the scale of the video
        final float scaleX;
        final float scaleY;
        // Landscape stretches x and portrait stretches y; for a square video relativeScale is 1,
        // so nothing changes.
        if (videoWidth > videoHeight) {
            scaleX = relativeScale;
            scaleY = 1.0f;
        } else {
            scaleX = 1.0f;
            scaleY = relativeScale;
        }

        // Store the new scale and pivot points to the texture view
        final Matrix m = new Matrix();
        m.postScale(scaleX, scaleY, scaledVideoWidth, scaledVideoHeight);

        // Apply the transformation
        this.activity.binding.textureView.setTransform(m);
        this.activity.binding.textureView.invalidate();
    }
}
