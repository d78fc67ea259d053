/*
 * Lists the pictures and videos under a Storage Access Framework tree and keeps the folder
 * structure between calls, so unchanged folders are not queried again. listMedia is the entry
 * point: it either reuses the cached rootDirectory or calls scanDirectory. scanDirectory queries
 * one folder's children, stores them in its Directory, adds that folder's media through
 * collectMedia, then rescans changed or new subfolders and reuses unchanged ones. All three
 * methods read scanActive, and setting it to false stops a scan between rows; listMedia sets it
 * back to true. mediaCount counts the items added since listMedia last reset it.
 */
package net.melnorex.app.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalPicture;
import net.melnorex.app.utilities.media.LocalVideo;

public class MediaListDocumentTree {
    /**
     * One non-folder child as the provider reported it; mimeType may be null, and collectMedia
     * then skips the file.
     */
    public static class File {
        public String mimeType;
        public long lastModified;
        public Uri uri;
    }

    /**
     * A cached folder node whose files and subdirectories stay null until it is scanned. noMedia
     * marks a folder that held a .nomedia entry, and both scanning and collecting skip such a
     * node.
     */
    public static class Directory {
        public Uri uri;
        public long lastModified;
        public ArrayList<Directory> subdirectories;
        public List<File> files;
        public boolean noMedia = false;
    }

    public final Context context;
    public Directory rootDirectory = new Directory();
    public int mediaCount = 0;
    public boolean scanActive = true;

    public MediaListDocumentTree(Context context) {
        this.context = context;
    }

    /**
     * Appends this folder's accepted files to media, and with recursive also those of every cached
     * subfolder, without querying the provider.
     */
    public final void collectMedia(Directory directory, ArrayList<LocalMedia> media, boolean recursive) {
        if (directory.noMedia) return;

        if (directory.files != null) {
            outer:
            for (File file : directory.files) {
                boolean isMime = file.mimeType != null && (file.mimeType.startsWith("image/") || MediaHelper.videoMimeTypes.contains(file.mimeType) || file.mimeType.equalsIgnoreCase("video/*"));
                if (!isMime) continue;

                LocalMedia localMedia;
                if (file.mimeType.startsWith("video")) {
                    boolean isAcceptableVideoFile = false;
                    for (String extension : MediaHelper.videoExtensions)
                        if (file.uri.toString().toLowerCase().endsWith(extension)) {
                            isAcceptableVideoFile = true;
                            break;
                        }

                    if (!isAcceptableVideoFile) continue outer;

                    localMedia = new LocalVideo(file.uri);
                } else {
                    localMedia = new LocalPicture(file.uri);
                }

                localMedia.dateModified = file.lastModified;

                media.add(localMedia);
                mediaCount++;
            }
        }

        if (recursive)
            if (directory.subdirectories != null)
                for (Directory subdir : directory.subdirectories)
                    collectMedia(subdir, media, true);
    }

    /**
     * Rebuilds one folder node from a fresh query, writes the media it finds to out, and recurses
     * into subfolders; uri must be a tree-based document URI, because the folder's document id is
     * read from it.
     */
    public final void scanDirectory(Uri uri, Directory directory, ArrayList<LocalMedia> out) {
        if (directory.noMedia) return;

        if (!scanActive) return;

        ContentResolver resolver = context.getContentResolver();

        String docId = DocumentsContract.getDocumentId(uri);
        // Only direct children are listed; deeper levels come from the recursion below.
        Uri folderUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, docId);

        ArrayList<Directory> subdirectories = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = resolver.query(folderUri,
                    new String[]{
                            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                            DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                            DocumentsContract.Document.COLUMN_MIME_TYPE,
                            DocumentsContract.Document.COLUMN_DISPLAY_NAME
                    },
                    null, null, null);

            while (cursor.moveToNext()) {
                // Returning here leaves the directory's files and subdirectories as they were
                // before this scan, and the finally block still closes the cursor.
                if (!scanActive) return; //Cancel in the middle of the scan

                String childDocId = cursor.getString(0);
                long lastModified = cursor.getLong(1);
                String mimeType = cursor.getString(2);
                String displayName = cursor.getString(3);

                boolean isDirectory = DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType);

                Uri childUri = DocumentsContract.buildDocumentUriUsingTree(uri, childDocId);

                // A .nomedia entry marks the whole folder, and the children found so far are
                // discarded after the loop.
                if (".nomedia".equals(displayName)) {
                    directory.noMedia = true;
                } else if (isDirectory) {
                    Directory childDirectory = new Directory();
                    childDirectory.uri = childUri;
                    childDirectory.lastModified = lastModified;
                    subdirectories.add(childDirectory);
                } else {
                    File file = new File();
                    file.uri = childUri;
                    file.lastModified = lastModified;
                    file.mimeType = mimeType;
                    files.add(file);
                }
            }
        } catch (Exception e) {
            LogHelper.recordException(e);
            // A failed query zeroes the stored time, so the folder no longer matches the
            // provider's time and is queried again on a later call.
            directory.lastModified = 0;
        } finally {
            if (cursor != null)
                if (!cursor.isClosed())
                    cursor.close();
        }

        if (directory.noMedia) {
            directory.subdirectories = null;
            directory.files = null;
            return;
        }

        //Replace old files with new
        directory.files = files;

        //Collect media that are in this folder
        collectMedia(directory, out, false);

        //Update old subdirectories
        ArrayList<Directory> totalDirectories = new ArrayList<>();
        // Previous nodes are keyed by URI, so a subfolder that still exists keeps its cached
        // subtree; a folder that is no longer listed is dropped, because only current children go
        // into totalDirectories.
        HashMap<Uri, Directory> prevSubdirectories = new HashMap<>();
        if (directory.subdirectories != null)
            for (Directory subdirectory : directory.subdirectories)
                prevSubdirectories.put(subdirectory.uri, subdirectory);

        for (Directory subdirectory : subdirectories) {
            Directory subdirectoryPrev = prevSubdirectories.get(subdirectory.uri);
            if (subdirectoryPrev != null) {
                // Only a changed time forces a rescan; an unchanged folder, or one marked noMedia,
                // takes the cached path below without any query.
                if (subdirectoryPrev.lastModified != subdirectory.lastModified &&
                    !subdirectoryPrev.noMedia) {
                    //Re-scan it since the last modified differs
                    subdirectoryPrev.files = null;
                    // The files were cleared first, so a rescan that stops early leaves no
                    // outdated files on the node.
                    scanDirectory(subdirectory.uri, subdirectoryPrev, out);
                    totalDirectories.add(subdirectoryPrev);
                } else {
                    //Our directory hasn't changed, add it anyway
                    totalDirectories.add(subdirectoryPrev);
                    collectMedia(subdirectoryPrev, out, true);
                }
            } else {
                //Add and scan new folder
                scanDirectory(subdirectory.uri, subdirectory, out);
                // A new folder is kept only if the scan was not cancelled, so a half-scanned
                // folder is not cached as complete.
                if (scanActive) totalDirectories.add(subdirectory);
            }
        }

        //Replace old with new
        directory.subdirectories = totalDirectories;
    }

    /**
     * Returns the media under file, or just file itself when it is not a folder.
     */
    public final ArrayList<LocalMedia> listMedia(DocumentFile file) {
        scanActive = true;

        Uri uri = file.getUri();
        long lastModified = file.lastModified();

        mediaCount = 0;

        if (!file.isDirectory()) {
            // A single file replaces the cached tree, so the next call for a folder scans it from
            // scratch.
            this.rootDirectory = new Directory();
            File rootFile = new File();
            rootFile.mimeType = file.getType();
            rootFile.lastModified = file.lastModified();
            rootFile.uri = file.getUri();
            this.rootDirectory.files = Collections.unmodifiableList(Arrays.asList(new File[] {rootFile}));

            ArrayList<LocalMedia> single = new ArrayList<>();
            collectMedia(rootDirectory, single, false);
            return single;
        }

        ArrayList<LocalMedia> out = new ArrayList<>();

        // A cache hit needs the same URI and the same non-zero time; zero marks an unknown time or
        // a scan that failed or was cut short, so it always forces a rescan.
        if (uri.equals(rootDirectory.uri) && lastModified == rootDirectory.lastModified && lastModified != 0) {
            collectMedia(rootDirectory, out, true);
            return out;
        }

        rootDirectory.uri = uri;
        rootDirectory.lastModified = lastModified;

        scanDirectory(file.getUri(), rootDirectory, out);
        // A cancelled scan zeroes the time, so the partial tree is not reused as a hit next time.
        if (!scanActive) rootDirectory.lastModified = 0;
        return out;
    }
}
