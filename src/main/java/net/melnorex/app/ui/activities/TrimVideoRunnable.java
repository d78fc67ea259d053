/*
 * Reads the duration of ATrimVideo's localVideo with a MediaMetadataRetriever, opening it by
 * content URI or by file path, and stores it in video.duration. Any failure is logged and leaves
 * the earlier duration in place.
 */
package net.melnorex.app.ui.activities;

import android.media.MediaMetadataRetriever;

import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.media.LocalVideo;

/**
 * Off the UI thread (kind 0): reads the length of the video to trim from its metadata into the
 * local video.
 */
public final class TrimVideoRunnable implements Runnable {
    public final ATrimVideo activity;
    public final int kind;

    public TrimVideoRunnable(ATrimVideo activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final LocalVideo video = this.activity.localVideo;
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (video.isUri()) {
                retriever.setDataSource(this.activity, video.uri);
            } else {
                retriever.setDataSource(video.path);
            }
            // The duration comes back as a decimal string of milliseconds, so "12500" becomes
            // 12500; null leaves duration unchanged.
            final String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                video.duration = Long.parseLong(duration);
            }
        } catch (RuntimeException e) {
            // A bad source from setDataSource and a NumberFormatException from parseLong are both
            // runtime exceptions, so both end up here.
            LogHelper.logException(e);
        } finally {
            // Release has its own try so that a failure there is logged without replacing the
            // outcome above.
            try {
                retriever.release();
            } catch (Exception e) {
                LogHelper.logException(e);
            }
        }
    }
}
