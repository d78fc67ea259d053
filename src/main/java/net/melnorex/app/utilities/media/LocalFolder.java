/*
 * Holds a folder as one of three forms: a File, a plain path string or a document tree URI. It
 * derives the path, File, display name and readability from whichever form is set. file takes
 * precedence, then treeUri, then path. Equality and hashing both use getPath, so the form does not
 * matter, only the resolved string.
 */
package net.melnorex.app.utilities.media;

import android.content.Context;
import android.net.Uri;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.Objects;

import net.melnorex.app.MainApplication;

/**
 * A local folder, given either as a {@link File}, a path or a Document Tree URI.
 */
public class LocalFolder {
    /**
     * Used only when neither file nor treeUri is set.
     */
    public String path;
    public Uri treeUri;
    public File file;

    public LocalFolder() {
    }

    public LocalFolder(final File file) {
        this.file = file;
    }

    public final File getFile() {
        // For a tree URI the File wraps the URI text, not a filesystem path.
        return file != null ? file : isTreeUri() ? new File(getPath()) : new File(path);
    }

    public final String getPath() {
        return file != null ? file.getPath() : isTreeUri() ? treeUri.toString() : path;
    }

    public final String getName2() {
        if (isTreeUri()) {
            // Resolves the tree's root document to read its display name.
            final DocumentFile folderDocument = DocumentFile.fromTreeUri(MainApplication.context, treeUri);
            Objects.requireNonNull(folderDocument);
            final String name = folderDocument.getName();
            final StorageManager storageManager = (StorageManager) MainApplication.context.getSystemService(Context.STORAGE_SERVICE);
            if (name != null) {
                // Show the volume description instead of its UUID.
                for (final StorageVolume volume : storageManager.getStorageVolumes()) {
                    // A name that equals a volume UUID, ignoring case, is replaced by that
                    // volume's readable description.
                    if (name.equalsIgnoreCase(volume.getUuid())) {
                        return volume.getDescription(MainApplication.context);
                    }
                }
            }
            // May be null when the document reports no name.
            return name;
        } else {
            // For a File or a path, the last path segment is the name.
            return getFile().getName();
        }
    }

    /**
     * Returns true iff the folder exists and can be read.
     */
    public final boolean isReadable() {
        if (isTreeUri()) {
            // Inside this branch isTreeUri is true, so the nested choice always resolves to
            // treeUri.
            final DocumentFile folderDocument = DocumentFile.fromTreeUri(MainApplication.context, isTreeUri() ? treeUri : file != null ? Uri.fromFile(file) : Uri.parse(path));
            Objects.requireNonNull(folderDocument);
            // A tree is readable only if its root is a directory the app can read.
            return folderDocument.isDirectory() && folderDocument.canRead();
        } else {
            final File file = getFile();
            return file.exists() && file.canRead();
        }
    }

    public final boolean isTreeUri() {
        return treeUri != null;
    }

    @Override
    public final boolean equals(final Object pObject) {
        if (this == pObject) return true;
        if (pObject == null || getClass() != pObject.getClass()) return false;

        final LocalFolder that = (LocalFolder) pObject;
        // A folder built from new File("/a") equals one whose path is "/a", since both give "/a".
        return getPath().equals(that.getPath());
    }

    @Override
    public final int hashCode() {
        // Matches equals, which also compares getPath.
        return getPath().hashCode();
    }
}
