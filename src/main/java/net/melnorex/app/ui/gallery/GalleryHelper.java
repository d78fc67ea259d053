package net.melnorex.app.ui.gallery;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import net.melnorex.app.MainApplication;

/**
 * Loads the gallery's pictures and thumbnails with Glide and knows the size of a gallery cell.
 */
public class GalleryHelper {

    /** Cells per row of the gallery grid. */
    public static final int columnCount = 3;

    /** Height (and width) of a gallery cell in pixels; 0 until ensureInitialized. */
    public static int itemHeight;
    /** Size thumbnails are decoded at: one cell. */
    public static int thumbnailSize;
    /** Options of every full picture load: decoded picture cached, no transformation. */
    public static RequestOptions requestOptions;

    public static void ensureInitialized() {
        if (requestOptions == null) {
            requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        }
        if (itemHeight == 0) {
            final DisplayMetrics metrics = MainApplication.context.getResources().getDisplayMetrics();
            itemHeight = Math.min(metrics.widthPixels, metrics.heightPixels) / columnCount;
        }
    }

    public static void computeThumbnailSize() {
        ensureInitialized();
        thumbnailSize = itemHeight;
    }

    /** A picture from a file path, Uri or url. */
    public static RequestBuilder<Drawable> load(final Object source) {
        ensureInitialized();
        return Glide.with(MainApplication.context).load(source).apply(requestOptions);
    }

    public static RequestBuilder<Drawable> loadImage(final Uri uri) {
        return load(uri);
    }

    public static RequestBuilder<Drawable> buildRequest(final String url) {
        return load(url);
    }

    /** A square thumbnail of a gallery cell's size, cropped to the middle. */
    public static RequestBuilder<Drawable> loadThumbnail(final Object source) {
        computeThumbnailSize();
        return load(source).override(thumbnailSize, thumbnailSize).centerCrop();
    }

    /** Stops a load into the view and empties it, e.g. before a recycled cell shows new media. */
    public static void clearImage(final ImageView view) {
        Glide.with(view.getContext().getApplicationContext()).clear(view);
        view.setImageDrawable(null);
    }

    public static void clear(final ImageView view) {
        clearImage(view);
    }

    public static void prepareImageView(final ImageView view) {
        clearImage(view);
    }
}
