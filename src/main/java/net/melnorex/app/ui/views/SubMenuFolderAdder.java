/*
 * Adds each folder it receives as an item in menu group 2, using the folder's hashCode as the item
 * ID and getName2() as the title. Two folders with equal hash codes get the same item ID.
 */
package net.melnorex.app.ui.views;

import android.view.Menu;
import android.view.SubMenu;

import java.util.function.Consumer;

import net.melnorex.app.utilities.media.LocalFolder;

public final class SubMenuFolderAdder implements Consumer {
    public final SubMenu menu;

    public SubMenuFolderAdder(SubMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void accept(Object localFolder) {
        this.menu.add(2,
                      ((LocalFolder) localFolder).hashCode(),
                      Menu.NONE,
                      ((LocalFolder) localFolder).getName2());
    }
}
