package net.melnorex.app.ui.views;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import java.io.File;

import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.media.LocalFolder;

public final class ListFoldersMenuListener implements PopupMenu.OnDismissListener, PopupMenu.OnMenuItemClickListener {
    public final ListFoldersButton button;

    public ListFoldersMenuListener(ListFoldersButton button) {
        this.button = button;
    }

    @Override
    public void onDismiss(PopupMenu popupMenu) {
        // After the menu is dismissed, reset the `selected` state of the button.
        button.setSelected(false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int elementId;
        ListFoldersButton listener = this.button;

        // Item 1337 selects the storage root.
        int menuItemCategory;
        // The fixed ids are tested before the group id, so they win over any folder item that has
        // the same id.
        if ((elementId = menuItem.getItemId()) == 1337) {
            LocalFolder displayedFolder = new LocalFolder(FileHelper.externalStorageRoot);
            listener.setSelectedFolder(displayedFolder);
        } else if (elementId == 42) {
            listener.folderSelectedListener.onExternalFolderRequested();
        } else if (elementId == 44) {
            listener.folderSelectedListener.onPermissionRequested();
        } else {
            // Get the category of the item group.
            menuItemCategory = menuItem.getGroupId();
            if (menuItemCategory == 1) {
                // We now search for a folder with matching ID and select it.
                for (LocalFolder currentFolder : listener.folders) {
                    // Folder items use LocalFolder.hashCode as their menu id, so ids must be built the
                    // same way when the menu is filled. With duplicate hashes the first match
                    // wins.
                    if (elementId == currentFolder.hashCode()) {
                        // Update this folder as the currently selected one.
                        listener.setSelectedFolder(currentFolder);
                        break;
                    }
                }
            } else if (menuItemCategory == 2) {
                // We now search for an added folder with matching ID and select it.
                for (LocalFolder currentFolder : listener.addedFolders) {
                    // Added folders are matched by LocalFolder.hashCode too. Groups other than
                    // 1 and 2 are ignored.
                    if (currentFolder.hashCode() == elementId) {
                        listener.setSelectedFolder(currentFolder);
                        break;
                    }
                }
            }
        }

        // Always consumes the click, even when no folder matched.
        return true;
    }
}
