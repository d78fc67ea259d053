/*
 * Passes the selected menu item's id to NavBarNavigation.navigateToTab and returns its result. The
 * navigation bar uses that result to decide whether to show the item as selected. Both kinds
 * behave identically.
 */
package unnamed;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

import net.melnorex.app.NavBarNavigation;

public final class NavBarItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final byte kind;
    public final NavBarNavigation navigation;

    public NavBarItemSelectedListener(NavBarNavigation navBarNavigation, byte b) {
        this.kind = b;
        this.navigation = navBarNavigation;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int i = this.kind;
        NavBarNavigation navigation = this.navigation;
        switch (i) {
            case 0:
                return navigation.navigateToTab(menuItem.getItemId());
            default:
                return navigation.navigateToTab(menuItem.getItemId());
        }
    }
}
