/*
 * Lets Glide's ListPreloader fetch thumbnails ahead of scrolling. For an adapter position it
 * returns the one LocalMedia the adapter shows there, the camera item at position 0 included. For
 * that item it builds the same loadThumbnail request, keyed by getSortKey, that the adapter uses
 * when binding.
 */
package net.melnorex.app.utilities;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;

import java.util.Collections;
import java.util.List;

import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.app.utilities.media.LocalMedia;

public class GalleryPreloadProvider implements ListPreloader.PreloadModelProvider<LocalMedia> {
    public final GalleryListAdapter adapter;

    public GalleryPreloadProvider(GalleryListAdapter galleryListAdapter) {
        this.adapter = galleryListAdapter;
    }

    public final List<LocalMedia> getPreloadItems(int i) {
        LocalMedia mediaAt = this.adapter.getMediaAt(i);
        if (mediaAt == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(mediaAt);
    }

    @Override
    public final RequestBuilder<?> getPreloadRequestBuilder(LocalMedia media) {
        return GalleryHelper.loadThumbnail(media.getSortKey());
    }
}
