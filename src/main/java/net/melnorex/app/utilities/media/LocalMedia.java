/*
 * Models a gallery picture or video that is located either by a filesystem path or by a content
 * URI. LocalPicture and LocalVideo are the concrete kinds. The factory methods choose the kind,
 * and the location form, from a delivery's stored path or from a file name. Most accessors branch
 * on isUri. Natural ordering compares location strings. SortByDate puts the newest first, using a
 * modification date that is read lazily and cached in dateModified.
 */
package net.melnorex.app.utilities.media;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.Comparator;
import java.util.Objects;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.utilities.MediaHelper;

/**
 * A local picture or video, given either as a file path or as a content URI.
 */
public class LocalMedia implements Comparable<LocalMedia> {

    /**
     * Each constructor sets only one of these, and isUri decides which one the accessors use.
     */
    public String path;
    public Uri uri;
    /**
     * Width divided by height. It stays 1 unless the media store query sets it.
     */
    public float aspectRatio = 1f;
    /**
     * Zero or less means not yet known, and getDateModified then loads it.
     */
    public long dateModified;

    /**
     * Creates a new LocalMedia object for the given path.
     *
     * @param path The path of the existing local media file.
     */
    public LocalMedia(final String path) {
        this.path = path;
    }

    public LocalMedia(final Uri uri) {
        this.uri = uri;
    }

    public static LocalMedia fromDeliverable(final MediaDeliverable deliverable) {
        if (deliverable instanceof GreetingDelivery) {
            final var path = ((GreetingDelivery) deliverable).getMediaDeliveryInfo().getPath();
            return path.startsWith("content://") ? new LocalPicture(Uri.parse(path)) : new LocalPicture(path);
        } else if (deliverable instanceof VideoDelivery) {
            final var path = ((VideoDelivery) deliverable).getMediaDeliveryInfo().getPath();
            return path.startsWith("content://") ? new LocalVideo(Uri.parse(path)) : new LocalVideo(path);
        } else if (deliverable instanceof ImageDelivery) {
            final var path = ((ImageDelivery) deliverable).getMediaDeliveryInfo().getPath();
            return path.startsWith("content://") ? new LocalPicture(Uri.parse(path)) : new LocalPicture(path);
        } else {
            // Any other deliverable type yields null.
            return null;
        }
    }

    public static LocalMedia fromPath(final String path) {
        // The kind depends only on the file name: a video extension gives LocalVideo, anything
        // else gives LocalPicture.
        return MediaHelper.isVideoFileName(path) ? new LocalVideo(path) : new LocalPicture(path);
    }

    @Override
    public final int compareTo(final LocalMedia pMedia) {
        // Compares location strings, so URI-based and path-based media sort lexically together.
        return getLocation().compareTo(pMedia.getLocation());
    }

    @Override
    public final boolean equals(final Object pObject) {
        if (this == pObject) return true;
        if (pObject == null || getClass() != pObject.getClass()) return false;
        final LocalMedia gMedia = (LocalMedia) pObject;
        // URI-based media never equals path-based media, even for the same file. getClass also
        // keeps a picture and a video apart.
        if (isUri() != gMedia.isUri()) return false;
        return isUri() ? uri.equals(gMedia.uri) : path.equals(gMedia.path);
    }

    /**
     * Returns true iff the media exists and can be read.
     */
    public final boolean isReadable() {
        if (isUri()) {
            final DocumentFile folderDocument = DocumentFile.fromSingleUri(MainApplication.context, uri);
            // A null document from fromSingleUri counts as unreadable.
            return folderDocument != null && folderDocument.exists() && folderDocument.canRead();
        } else {
            final File file = new File(path);
            return file.exists() && file.canRead();
        }
    }

    public final File getFile() {
        return isUri() ? new File(uri.getPath()) : new File(path);
    }

    public final Comparable getSortKey() {
        // Returns either a Uri or a String, so a key can only be compared with a key of the same
        // kind.
        return isUri() ? uri : path;
    }

    @Override
    public final int hashCode() {
        // Both fields are hashed; the unset one is null, which Objects.hash accepts.
        return Objects.hash(uri, path);
    }

    public final long getDateModified() {
        // The first call reads the modification time from the document or file and caches it. A
        // result of 0 stays uncached and is read again on the next call.
        return dateModified > 0 ? dateModified : (dateModified = isUri() ? DocumentFile.fromSingleUri(MainApplication.context, uri).lastModified() : new File(path).lastModified());
    }

    public final String getLocation() {
        // The string that compareTo orders by.
        return isUri() ? uri.toString() : path;
    }

    public final Uri getUri() {
        // Path-based media is converted with Uri.fromFile.
        return isUri() ? uri : Uri.fromFile(getFile());
    }

    public final boolean isUri() {
        return uri != null;
    }

    /**
     * This is a comparator/sorter class for sorting LocalMedia instances by the file modification date.
     */
    public static class SortByDate implements Comparator {

        @Override
        public final int compare(final Object pObject1, final Object pObject2) {
            // Raw Comparator: arguments that are not LocalMedia make these casts throw
            // ClassCastException.
            final var media1 = (LocalMedia) pObject1;
            // With dates 200 and 100 the result is negative, so the item dated 200 comes first.
            final var media2 = (LocalMedia) pObject2;
            // Newest first; equal dates are ordered by hash code.
            return media1.getDateModified() == media2.getDateModified() ? Integer.compare(media2.hashCode(), media1.hashCode()) : Long.compare(media2.getDateModified(), media1.getDateModified());
        }
    }
}
