/*
 * Caches the MediaStore's gallery images and videos in mediaList and publishes the media of the
 * chosen folder through liveMedia. The constructor starts a dedicated handler thread, registers a
 * content observer on the store's URI that queries again on change, and starts a first query.
 * queryGalleryMedia and loadFolder do their work on that thread; a caller on another thread gets a
 * task posted to the handler and an immediate return. Each query replaces mediaList and then
 * reloads currentFolder unless that folder is a tree URI. Tree-URI folders are listed through
 * MediaListDocumentTree instead.
 */
package net.melnorex.app.utilities.media;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.melnorex.app.MainApplication;
import net.melnorex.app.ui.gallery.MediaStoreAccess;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.MediaHelper;
import net.melnorex.app.utilities.MediaListDocumentTree;

import unnamed.ActionRunnable2;
import unnamed.DynamicFunction;
import unnamed.LocalFolderPredicate;
import unnamed.SwitchRunnable;

public class LocalMediaHandler {

    /**
     * Created by getInstance on first use. Every construction starts its own thread and observer.
     */
    public static LocalMediaHandler instance;
    /**
     * Bound to the background thread's looper, where queries and folder loads run.
     */
    public final Handler handler;
    public final Context context = MainApplication.context;
    /**
     * Updated with postValue, which works from the background thread.
     */
    public final MutableLiveData<List<LocalMedia>> liveMedia = new MutableLiveData<>();
    /**
     * Supplies the content URI, projection and context for the query.
     */
    public MediaStoreAccess mediaStore;
    /**
     * Created on the first tree-URI load.
     */
    public MediaListDocumentTree documentTree;
    /**
     * Replaced by each query, never modified in place; path-based folder loads filter it.
     */
    public ArrayList<LocalMedia> mediaList = new ArrayList<>();
    /**
     * The last folder given to loadFolder; null means all media.
     */
    public LocalFolder currentFolder;
    /**
     * A tree-URI folder is listed only while this is true. After the first listing it is false, so
     * later tree-URI loads post nothing.
     */
    public boolean initialLoad = true;
    /**
     * Raised when a query or tree listing starts and lowered when it ends.
     */
    public int pendingLoads = 0;
    /**
     * Set when the user confirms the folder-loading dialog.
     */
    public boolean userConfirmed;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static LocalMediaHandler getInstance() {
        // Returns the same instance on every call after the first.
        return instance == null ? instance = new LocalMediaHandler() : instance;
    }

    public LocalMediaHandler() {
        if (mediaStore == null) {
            mediaStore = new MediaStoreAccess(context);
        }

        // Initialize handler thread.
        final HandlerThread handlerThread = new HandlerThread("getGalleryMediaPaths");
        // The thread must be started before its looper can back the handler.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // Register content observer that will update the data live, if needed.
        context.getContentResolver().registerContentObserver(mediaStore.contentUri, true, new ContentObserver(handler) {
            @Override
            public final void onChange(final boolean selfChange) {
                // Changes anywhere under the content URI, including descendants, lead here on the
                // background thread.
                queryGalleryMedia();
            }
        });

        // The constructor never runs on the new thread, so this first query is always posted.
        queryGalleryMedia();
    }

    public final void loadFolder(final LocalFolder folder) {
        // The folder goes to a posted task, and the load happens later.
        if (!handler.getLooper().isCurrentThread()) {
            handler.post(new SwitchRunnable(this, folder, (byte) 25));
            return;
        }

        // A null folder shows the whole cached list.
        if (folder == null) {
            liveMedia.postValue(mediaList);
        } else if (folder.isTreeUri()) {
            // Initialize document tree.
            if (documentTree == null)
                documentTree = new MediaListDocumentTree(context);

            if (initialLoad) {
                pendingLoads++;
                // treeUri is set in this branch, so the nested choice always picks it.
                final Uri treeUri = folder.isTreeUri() ? folder.treeUri : folder.file != null ? Uri.fromFile(folder.file) : Uri.parse(folder.path);
                final DocumentFile folderDocument = DocumentFile.fromTreeUri(context, treeUri);
                Objects.requireNonNull(folderDocument);
                // Lists synchronously on the handler thread, so queued queries wait until it
                // finishes.
                var mediaDocuments = documentTree.listMedia(folderDocument);
                // Newest first, reading each item's modification date on demand.
                Collections.sort(mediaDocuments, new LocalMedia.SortByDate());
                initialLoad = false;
                pendingLoads--;
                liveMedia.postValue(mediaDocuments);
            }
        } else {
            // The query sorted mediaList newest first, and filtering keeps that order.
            liveMedia.postValue((List<LocalMedia>) mediaList.stream().filter(new LocalFolderPredicate(folder, (byte) 2)).collect(Collectors.toList()));
        }

        // Recorded even when nothing was posted, so a later query can reload a path-based folder.
        currentFolder = folder;
    }

    public final void queryGalleryMedia() {
        if (!handler.getLooper().isCurrentThread()) {
            handler.post(new ActionRunnable2((byte) 16, this));
            return;
        }

        pendingLoads++;

        // Build the selection: images or files with a known suffix, outside app data folders and not empty.
        final String[] conditions = new String[3];
        // A row matches by a video extension in its path or by media_type 1, the image type.
        final String[] typeConditions = new String[2];
        final int suffixCount = MediaHelper.videoExtensions.size();
        final String suffixCondition = MediaStoreAccess.clause("_data", "LIKE ?");
        final String[] suffixConditions = new String[suffixCount];
        // All slots hold the same LIKE clause; the extensions go into selectionArgs in the same
        // order.
        Arrays.fill(suffixConditions, suffixCondition);
        typeConditions[0] = MediaStoreAccess.anyOf(suffixConditions);
        typeConditions[1] = MediaStoreAccess.compare("media_type", '=', 1);
        conditions[0] = MediaStoreAccess.anyOf(typeConditions);
        // Takes the last selection argument, so paths under Android/data are excluded.
        conditions[1] = MediaStoreAccess.allOf(MediaStoreAccess.clause("_data", "NOT LIKE ?"));
        // Empty files are left out.
        conditions[2] = MediaStoreAccess.compare("_size", '>', 0);
        final String selection = MediaStoreAccess.allOf(conditions);

        // With three extensions, indexes 0 to 2 hold "%" plus each extension and index 3 holds the
        // exclusion pattern. The order must match the placeholders.
        final String[] selectionArgs = new String[suffixCount + 1];
        for (int i = 0; i < suffixCount; i++)
            selectionArgs[i] = "%" + MediaHelper.videoExtensions.get(i);
        selectionArgs[suffixCount] = "%/Android/data/%";

        Cursor cursor;
        try {
            cursor = mediaStore.context.getContentResolver().query(mediaStore.contentUri, mediaStore.projection, selection, selectionArgs, "date_modified DESC");
        } catch (final SecurityException | IllegalArgumentException e) {
            // A permission or argument failure is logged and handled as an empty result.
            LogHelper.log("MediaStoreAccess", e.toString());
            cursor = null;
        }

        final ArrayList<LocalMedia> mediaPaths;
        if (cursor == null) {
            mediaPaths = new ArrayList<>();
        } else {
            // Get indexes.
            final int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            final int typeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
            final int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            final int dateModifiedIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
            final int widthIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
            final int heightIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
            // Without the path, type or duration column no items can be built, so the list stays
            // empty.
            if (dataIndex == -1 || typeIndex == -1 || durationIndex == -1) {
                mediaPaths = new ArrayList<>();
            } else {
                // Create list of mediaPaths.
                mediaPaths = new ArrayList<>(cursor.getCount());

                // Per parent folder, whether its media is skipped.
                final HashMap<String, Boolean> containedParentPaths = new HashMap<>();
                String parentPath;

                try {

                    while (cursor.moveToNext()) {
                        // Get data.
                        final String absolutePath = cursor.getString(dataIndex);

                        // Skip media whose parent folder maps to TRUE; the value is computed once per folder.
                        parentPath = absolutePath.substring(0, absolutePath.lastIndexOf('/'));
                        // computeIfAbsent runs DynamicFunction once per parent folder and keeps
                        // the result, but a null result is not stored. A path without '/' makes
                        // substring throw, and the catch below then ends the loop.
                        if (Boolean.TRUE.equals(containedParentPaths.computeIfAbsent(parentPath, new DynamicFunction((byte) 16))))
                            continue;

                        // Create path.
                        final var mediaFileType = cursor.getInt(typeIndex);
                        final var videoLength = cursor.getLong(durationIndex);
                        final var lastModified = cursor.getLong(dateModifiedIndex);
                        final var width = cursor.getInt(widthIndex);
                        final var height = cursor.getInt(heightIndex);
                        // A row matched by a video extension whose media type is not video becomes
                        // a LocalPicture.
                        var gPath = mediaFileType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? new LocalVideo(absolutePath) : new LocalPicture(absolutePath);
                        if (mediaFileType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                            ((LocalVideo) gPath).duration = videoLength;
                        // Float division, so 1920 by 1080 gives about 1.78, and a zero height
                        // gives Infinity or NaN instead of throwing.
                        gPath.aspectRatio = width / (float) height;
                        // A positive value lets getDateModified skip the storage lookup.
                        gPath.dateModified = lastModified;
                        mediaPaths.add(gPath);
                    }

                } catch (final Exception p) {
                    // A failure partway ends the loop, and the rows already added are kept.
                    LogHelper.recordException(p);
                }
                cursor.close();
            }
        }

        // Store media paths in cache.
        mediaList = mediaPaths;

        pendingLoads--;
        // Refreshes the visible list for a null or path-based folder; tree-URI folders do not use
        // mediaList.
        if (currentFolder == null || !currentFolder.isTreeUri())
            loadFolder(currentFolder);

    }
}
