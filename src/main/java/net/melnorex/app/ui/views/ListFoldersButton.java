package net.melnorex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.ui.LoadListOfImageFoldersTask;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.media.LocalFolder;

public class ListFoldersButton extends MaterialButton {

    public ArrayList <LocalFolder> folders;
    public Set       <LocalFolder> addedFolders;
    public FolderSelectedListener folderSelectedListener;
    public LocalFolder            selectedFolder;
    public final PopupMenu        popupMenu;
    public final String           placeholderText;

    public ListFoldersButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Initialize the fields
        folders = new ArrayList<>();
        addedFolders = new HashSet<>();
        placeholderText = getContext().getString(R.string.select_folder);

        // Create the popup menu
        popupMenu = new PopupMenu(getContext(), this);
        popupMenu.setOnMenuItemClickListener(new ListFoldersMenuListener(this));
        setOnClickListener(view -> popupMenu.show());
    }

    /**
     * The label follows the folder stored in LocalData, not selectedFolder. A null or empty name
     * leaves the current text.
     */
    public final void refreshLabel() {
        String label = null;
        final LocalFolder localFolder = LocalData.getInstance().getLastSelectedFolder();

        // If the folder has to have a different name label,
        // override its label now.
        if (!localFolder.isTreeUri()) {
            final File localFolderFile = localFolder.getFile();

            if (localFolderFile.equals(FileHelper.storageDir) ||
                localFolderFile.equals(FileHelper.externalStorageRoot)) {
                // The storage roots are shown with a fixed label.
                label = getContext().getString(R.string.internal_storage);
            }
        }

        // Get name2 normally if not already got
        if (label == null)
            label = localFolder.getName2();

        // And automatically cap it to 15 chars
        if (label != null && !label.isEmpty()) {
            // A 20-char name becomes its first 15 chars plus "...", 18 chars in all.
            if (label.length() > 15)
                label = label.subSequence(0, 15) + "...";
            setText(label);
        }
    }

    /** Loads the image folders into the PopupMenu */
    public final void loadFolders() {
        final Menu menu = popupMenu.getMenu();

        // Menu item ids are folder.hashCode(), so a selected item maps back to its folder by hash.
        new LoadListOfImageFoldersTask((folders, selectedFolders) -> {
            this.folders = new ArrayList<>();
            // A reload refills the menu from empty, so no entry shows twice.
            menu.clear();

            // Loop through the newly fetched folders and push them
            // to the found ones in the menu.
            for (Object folderFile : folders) {
                final LocalFolder folder = new LocalFolder((File) folderFile);
                menu.add(1, folder.hashCode(), 0, folder.getName2());
                this.folders.add(folder);
            }

            // Add the external volumes selected so far
            for (LocalFolder folder : addedFolders) {
                menu.add(2, folder.hashCode(), 0, folder.getName2());
            }

            // Entry for the external storage folder picker
            menu.addSubMenu(1, 43, 999, getContext().getString(R.string.external_storage_with_folder_picker)).addSubMenu(2, 42, 999, getContext().getString(R.string.external_storage_with_folder_picker));

            refreshLabel();
        }).execute();
    }

    /**
     * Adds the folder once to the external volume submenu and selects it.
     *
     * @param folder The external folder.
     */
    public void setExternalVolumeInMenu(final LocalFolder folder) {
        // addedFolders is a HashSet, so this depends on LocalFolder's equals() and hashCode().
        if(!addedFolders.contains(folder)) {
            MenuItem externalVolumeSelectorItem = popupMenu.getMenu().findItem(43);
            if (externalVolumeSelectorItem != null) {
                Menu menu = externalVolumeSelectorItem.getSubMenu();
                // Clear the menu from previous external volumes.
                menu.clear();
                menu.add(2, folder.hashCode(), 0, folder.getName2());
                // Add back the external volume selector at the end.
                menu.addSubMenu(2, 42, 999, getContext().getString(R.string.external_storage_with_folder_picker));
                // add this folder to a collection so the change only happens once per folder
                addedFolders.add(folder);
            }
        }
        // The folder is selected even when it was already added or the picker entry is not in the
        // menu.
        setSelectedFolder(folder);
    }

    public void setOnFolderSelectedListener(FolderSelectedListener folderSelectedListener) {
        this.folderSelectedListener = folderSelectedListener;
    }

    public void setSelectedFolder(LocalFolder folder) {
        if (folder == null)
            return;

        // The path is written on every call, even when the folder is unchanged.
        LocalData.getInstance().putString("LAST_SELECTED_IMAGE_FOLDER", folder.getPath());

        // The label is refreshed and the listener notified only when the selection actually
        // changes.
        if (selectedFolder == null || !selectedFolder.equals(folder)) {
            refreshLabel();
            selectedFolder = folder;
            if (folderSelectedListener != null)
                folderSelectedListener.onFolderChanged();
        }
    }

    /**
     * Of these callbacks, this class only ever calls onFolderChanged().
     */
    public interface FolderSelectedListener {
        void onPermissionRequested();

        void onExternalFolderRequested();

        /**
         * Called when another folder was selected.
         */
        void onFolderChanged();
    }
}
