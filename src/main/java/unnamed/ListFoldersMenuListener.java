/*
 * Listens to the folder popup menu of a ListFoldersButton. Dismissing the menu clears the button's
 * selected state. A click is mapped back from the item's id and group: fixed ids select the
 * default folder or call one of the two menu-listener actions. Items in group 1 are matched
 * against the button's File list, and items in group 2 against its LocalFolder list, by comparing
 * the item id with each entry's hashCode.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import net.melnorex.app.ui.views.ListFoldersButton;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.media.LocalFolder;

public final class ListFoldersMenuListener implements PopupMenu.OnDismissListener, PopupMenu.OnMenuItemClickListener {
    public final ListFoldersButton button;

    @Override // androidx.appcompat.widget.PopupMenu.OnDismissListener
    public final void onDismiss(PopupMenu popupMenu) {
        int state = ListFoldersButton.defaultState;
        // The highlight is cleared on every dismissal, whether or not an item was chosen.
        this.button.setSelected(false);
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int state = ListFoldersButton.defaultState;
        int itemId = menuItem.getItemId();
        int groupId = menuItem.getGroupId();
        ListFoldersButton listFoldersButton = this.button;
        // Id 1337 is tested before any group test, so it selects the default folder no matter
        // which group the item is in.
        if (itemId == 1337) {
            listFoldersButton.setSelectedFolder(new LocalFolder(FileHelper.defaultFolder));
            return true;
        }
        if (itemId == 42) {
            listFoldersButton.menuListener.onFirstActionSelected();
        } else if (itemId == 44) {
            listFoldersButton.menuListener.onSecondActionSelected();
        } else if (groupId == 1) {
            // File items use the File's hashCode as their id. The first match in list order wins,
            // so two files with equal hash codes both resolve to the earlier one.
            ArrayList folders = listFoldersButton.folders;
            Iterator it = folders.iterator();
            while (it.hasNext()) {
                File file = (File) it.next();
                if (itemId == file.hashCode()) {
                    listFoldersButton.setSelectedFolder(new LocalFolder(file));
                    return true;
                }
            }
        } else if (groupId == 2) {
            // LocalFolder items are matched the same way, by LocalFolder.hashCode against the item
            // id.
            Iterator it2 = listFoldersButton.localFolders.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    return true;
                }
                LocalFolder localFolder = (LocalFolder) it2.next();
                if (localFolder.hashCode() == itemId) {
                    listFoldersButton.setSelectedFolder(localFolder);
                    return true;
                }
            }
        }
        // An id that matches nothing selects nothing, yet the click is still reported as handled:
        // every path through this method returns true.
        return true;
    }

    public ListFoldersMenuListener(ListFoldersButton listFoldersButton) {
        this.button = listFoldersButton;
    }
}
