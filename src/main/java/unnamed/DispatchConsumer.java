/*
 * Combines a stored target and a selector byte into a java.util.function.Consumer for
 * forEach-style loops. Selector 2 marks a CalendarInfo as selected when the target set holds its
 * calendar id. Selector 4 adds a LocalFolder as an item of the target SubMenu. Selector 5 forwards
 * a Location to the target androidx Consumer. Every other selector does nothing.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.view.SubMenu;

import io.realm.Realm;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import net.melnorex.app.api.model.CalendarInfo;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.views.ListFoldersButton;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.RecipientsAdapter;
import net.melnorex.app.utilities.media.LocalFolder;
import net.melnorex.app.utilities.media.LocalMedia;

public final class DispatchConsumer implements Consumer {
    private final byte type;
    private final Object target;

    public DispatchConsumer(byte type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        byte type = this.type;
        Object target = this.target;
        switch (type) {
            case 2:
                CalendarInfo info = (CalendarInfo) obj;
                // This overwrites the flag both ways, so a calendar whose id is absent from the
                // set becomes unselected.
                info.selected = ((Set) target).contains(info.calendarId);
                return;
            case 4:
                SubMenu subMenu = (SubMenu) target;
                LocalFolder localFolder = (LocalFolder) obj;
                // The item goes into group 2 at order 0 and uses the folder's hashCode as its id,
                // so two folders with equal hash codes get the same item id.
                subMenu.add(2, localFolder.hashCode(), 0, localFolder.getName2());
                return;
            case 5:
                ((androidx.core.util.Consumer) target).accept((Location) obj);
                return;
        }
    }
}
