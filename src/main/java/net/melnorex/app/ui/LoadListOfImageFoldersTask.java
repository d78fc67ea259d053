/*
 * Gathers image folders on a background thread and hands them to the listener, with a preselected
 * set, in onPostExecute. The list holds the external storage root plus what
 * FileHelper.findMediaFiles returns for the root, the DCIM directory and the Pictures directory.
 * All entries are sorted by name, ignoring case. The selected set holds the last selected folder
 * only when a persisted read URI permission matches it through LocalFolderPredicate and the folder
 * is readable; otherwise the set is empty.
 */
package net.melnorex.app.ui;

import android.content.UriPermission;
import android.os.AsyncTask;


import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.media.LocalFolder;

import unnamed.LocalFolderPredicate;

public class LoadListOfImageFoldersTask extends AsyncTask<Void, Void, Void> {

    public static final int NONE = 0;

    @Override
    public final Void doInBackground(Void... voids) {
        ArrayList list = new ArrayList<>();
        File mainFolder = FileHelper.externalStorageRoot;
        list.add(mainFolder);
        list.addAll(FileHelper.findMediaFiles(mainFolder, 0));
        list.addAll(FileHelper.findMediaFiles(FileHelper.dcimDir, 1));
        list.addAll(FileHelper.findMediaFiles(FileHelper.picturesDir, 1));
        // The comparator casts both sides to File, so every returned element must be a File; the
        // root is sorted in with the others rather than kept first.
        Collections.sort(list, (a, b) -> ((File) a).getName().compareToIgnoreCase(((File) b).getName()));
        folders = list;
        selectedFolders = new HashSet<>();

        List<UriPermission> syncFolders = MainApplication.appContext.getContentResolver().getPersistedUriPermissions();
        LocalFolder lastSelectedFolder = LocalData.getInstance().getLastSelectedFolder();
        if (syncFolders.stream().
                filter(permission -> ((UriPermission) permission).isReadPermission()).
                anyMatch(new LocalFolderPredicate(lastSelectedFolder, (byte) 1)) &&
                lastSelectedFolder.isReadable()) {
            selectedFolders.add(lastSelectedFolder);
        }

        return null;
    }

    @Override
    public final void onPostExecute(Void unused) {
        listener.onListLoaded(folders, selectedFolders);
    }

    public ArrayList folders;

    public LoadListOfImageFoldersTask(ListLoadedListener listener) {
        this.listener = listener;
    }

    public HashSet selectedFolders;

    public final ListLoadedListener listener;

    public interface ListLoadedListener {
        void onListLoaded(ArrayList folders, HashSet selectedFolders);
    }

}
