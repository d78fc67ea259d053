/*
 * Refreshes the navigation's unseen badge whenever the watched Realm data changes. Both kind
 * branches make the same updateUnseenBadge call; the default branch also casts the payload to
 * RealmResults, so any other payload type throws ClassCastException there.
 */
package unnamed;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import net.melnorex.app.NavBarNavigation;

public final class NavBarChangeListener implements RealmChangeListener {
    public final byte kind;
    public final NavBarNavigation navigation;

    public NavBarChangeListener(NavBarNavigation navBarNavigation, byte b) {
        this.kind = b;
        this.navigation = navBarNavigation;
    }

    @Override
    public final void onChange(Object results) {
        byte kind = this.kind;

        switch (kind) {
            default:
                final RealmResults realmResults = (RealmResults)results;
                this.navigation.updateUnseenBadge();
                break;
            case 0:
                this.navigation.updateUnseenBadge();
        }
    }
}
