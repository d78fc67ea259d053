/*
 * Chooses what to load for one media thumbnail in run(), then posts a GlideThumbnailLoader to the
 * view so the Glide call happens on the UI thread.
 */
package net.melnorex.app.ui.views;

import android.widget.ImageView;

import java.io.File;

import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.media.LocalMedia;

public final class MediaThumbnailLoader implements Runnable {
    public final float focusX;
    public final float focusY;
    public final MediaDeliverable.MediaDeliverableId mediaId;
    public final String path;
    public final int signature;
    public final MultiSelectImageView view;
    public final ImageView imageView;

    public MediaThumbnailLoader(MultiSelectImageView view, MediaDeliverable.MediaDeliverableId mediaId, String path,
                                int signature, float focusX, float focusY, ImageView imageView) {
        this.view = view;
        this.mediaId = mediaId;
        this.path = path;
        this.signature = signature;
        this.focusX = focusX;
        this.focusY = focusY;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        final MultiSelectImageView multiSelectImageView = this.view;

        // Use the thumbnail file when it exists, otherwise the local media
        final File thumbnail = FileHelper.getThumbnailFile(this.mediaId);
        // Both branches yield a Comparable, the type GlideThumbnailLoader takes. When no thumbnail
        // file exists, Glide loads the sort key of the media at path instead.
        final Comparable model = thumbnail.exists() ? thumbnail : LocalMedia.fromPath(this.path).getSortKey();

        // The focus point and signature pass through unchanged, so the crop and cache key match
        // the caller's request.
        multiSelectImageView.post(new GlideThumbnailLoader(
                multiSelectImageView, model, this.signature,
                this.focusX, this.focusY, this.imageView
        ));
    }
}
