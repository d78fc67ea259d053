/*
 * Ties a bottom navigation bar to the activity hosting it. The activity's class decides its tab,
 * and tab selections start the matching activity. The interactions tab shows a badge whenever
 * either of two live Realm queries for unseen items is non-empty. attach must run first: it sets
 * bottomNav, opens the Realm, registers the change listeners and adds a back handler, and detach
 * removes the listeners and hands the Realm back. Selections made in code first remove the
 * item-selected listener, so they never trigger navigation.
 */
package net.melnorex.app;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.SparseArray;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuItemView;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.shape.MaterialShapeDrawable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CalendarEventResponse;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.ui.activities.AAdministrateFriends;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.ui.activities.calendar.ACalendarMenu;
import net.melnorex.app.utilities.LogHelper;

import unnamed.NavBarChangeListener;
import unnamed.NavBarItemSelectedListener;

public class NavBarNavigation {
    /**
     * Host activity: its class alone picks the current tab, and it starts every tab switch.
     */
    public final AppCompatActivity activity;

    /**
     * Null until attach; updateUnseenBadge and restoreNavSelection return early while it is null.
     */
    @Nullable
    public BottomNavigationView bottomNav;

    @Nullable
    public Realm realm;

    /**
     * Live query results that stay subscribed until detach; a null one counts as empty in
     * updateUnseenBadge.
     */
    @Nullable
    public RealmResults unseenCalendarResponses;

    @Nullable
    public RealmResults unseenReactions;
    /**
     * Held as fields so detach can remove the same listener instances that attach registered.
     */
    public final NavBarChangeListener reactionsListener = new NavBarChangeListener(this, (byte) 0);
    public final NavBarChangeListener calendarListener = new NavBarChangeListener(this, (byte) 1);

    public NavBarNavigation(@NonNull AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    public final void attach(@NonNull BottomNavigationView bottomNavigationView) {
        this.bottomNav = bottomNavigationView;
        // The current tab is selected with the listener removed, so the listener does not fire; -1
        // leaves the selection unchanged.
        int iCurrentTabId = currentTabId();
        if (iCurrentTabId != -1) {
            bottomNavigationView.setOnItemSelectedListener(null);
            bottomNavigationView.setSelectedItemId(iCurrentTabId);
        }
        // attach installs listener variant 1, whereas restoreNavSelection installs variant 0.
        bottomNavigationView.setOnItemSelectedListener(new NavBarItemSelectedListener(this, (byte) 1));
        // Any failure while opening the Realm or building the queries is logged and recorded.
        // Fields already assigned stay set, and navigation keeps working without the badge.
        try {
            Realm openedRealm = RealmHelper.getInstance().getRealm();
            this.realm = openedRealm;
            RealmQuery reactionsQuery = openedRealm.where(Reaction.class);
            // The same Boolean true filters both queries on their isUnseen field.
            Boolean boolValueOf = Boolean.valueOf(true);
            reactionsQuery.equalTo("isUnseen", boolValueOf);
            this.unseenReactions = reactionsQuery.findAll();
            this.unseenReactions.addChangeListener(this.reactionsListener);
            RealmQuery calendarQuery = this.realm.where(CalendarEventResponse.class);
            calendarQuery.equalTo("isUnseen", boolValueOf);
            this.unseenCalendarResponses = calendarQuery.findAll();
            this.unseenCalendarResponses.addChangeListener(this.calendarListener);
            // Sets the badge once from the initial results; later result changes are delivered to
            // the registered listeners.
            updateUnseenBadge();
        } catch (Exception e) {
            LogHelper.logError("NavBarNavigation", "Failed to set up unseen reactions observer: " + e.getMessage());
            LogHelper.recordException(e);
        }
        // Each attach adds a new enabled back callback. On the photos tab, back sends the whole
        // task to the background. On any other tab, it opens the gallery picker with no transition
        // animation.
        if (currentTabId() == R.id.nav_photos) {
            // The photos tab is the root: back leaves the app.
            this.activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    NavBarNavigation.this.activity.moveTaskToBack(true);
                }
            });
        } else {
            this.activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    AppCompatActivity appCompatActivity = NavBarNavigation.this.activity;
                    Intent intent = new Intent(appCompatActivity, (Class<?>) AGalleryPicker.class);
                    intent.addFlags(603979776);
                    appCompatActivity.startActivity(intent);
                    appCompatActivity.overridePendingTransition(0, 0);
                }
            });
        }
    }

    /**
     * Listeners are removed only for queries that were created; the Realm field is passed to
     * RealmHelper.close as it is.
     */
    public final void detach() {
        RealmResults realmResults = this.unseenReactions;
        if (realmResults != null) {
            realmResults.removeChangeListener(this.reactionsListener);
        }
        RealmResults realmResults2 = this.unseenCalendarResponses;
        if (realmResults2 != null) {
            realmResults2.removeChangeListener(this.calendarListener);
        }
        RealmHelper.getInstance().close(this.realm);
    }

    /**
     * Maps the host activity to its tab id by class; any activity outside these five returns -1,
     * which callers treat as having no tab.
     */
    public final int currentTabId() {
        AppCompatActivity appCompatActivity = this.activity;
        if (appCompatActivity instanceof AGalleryPicker) {
            return R.id.nav_photos;
        }
        if (appCompatActivity instanceof AAdministrateFriends) {
            return R.id.nav_friends;
        }
        if (appCompatActivity instanceof ACalendarMenu) {
            return R.id.nav_calendar;
        }
        if (appCompatActivity instanceof AHistory) {
            return R.id.nav_interactions;
        }
        if (appCompatActivity instanceof AMoreMenu) {
            return R.id.nav_more;
        }
        return -1;
    }

    /**
     * Returns true when the id is already the current tab, without starting anything, or after
     * launching the tab's activity; an unknown id returns false. From AHistory, choosing nav_more
     * starts AMoreMenu.
     */
    public final boolean navigateToTab(int i) {
        Class cls;
        if (i == currentTabId()) {
            return true;
        }
        if (i == R.id.nav_photos) {
            cls = AGalleryPicker.class;
        } else if (i == R.id.nav_friends) {
            cls = AAdministrateFriends.class;
        } else if (i == R.id.nav_calendar) {
            cls = ACalendarMenu.class;
        } else if (i == R.id.nav_interactions) {
            cls = AHistory.class;
        } else {
            cls = i == R.id.nav_more ? AMoreMenu.class : null;
        }
        if (cls != null) {
            AppCompatActivity appCompatActivity = this.activity;
            Intent intent = new Intent(appCompatActivity, (Class<?>) cls);
            // The launched activity gets IS_TAB_ROOT set to true, and overridePendingTransition(0,
            // 0) removes the switch animation.
            intent.addFlags(131072);
            intent.putExtra("IS_TAB_ROOT", true);
            appCompatActivity.startActivity(intent);
            appCompatActivity.overridePendingTransition(0, 0);
            return true;
        }
        return false;
    }

    /**
     * The badge on nav_interactions is visible when either unseen query has results and hidden
     * otherwise. With no reactions and one calendar response, it shows in red.
     */
    public final void updateUnseenBadge() {
        if (this.bottomNav == null) {
            return;
        }
        RealmResults realmResults = this.unseenReactions;
        boolean z = true;
        boolean z2 = realmResults != null && !realmResults.isEmpty();
        RealmResults realmResults2 = this.unseenCalendarResponses;
        if ((realmResults2 == null || realmResults2.isEmpty()) && !z2) {
            z = false;
        }
        // getOrCreateBadge creates the badge on first use, so it exists even while hidden.
        BadgeDrawable badgeDrawableOrCreateBadge = this.bottomNav.getOrCreateBadge(R.id.nav_interactions);
        if (!z) {
            badgeDrawableOrCreateBadge.setVisible(false);
            return;
        }
        badgeDrawableOrCreateBadge.setVisible(true);
        AppCompatActivity appCompatActivity = this.activity;
        int color = appCompatActivity.getResources().getColor(R.color.red, appCompatActivity.getTheme());
        badgeDrawableOrCreateBadge.setBackgroundColor(color);
    }

    /**
     * Reasserts the host's tab, as after onNewIntent or onResume, with the listener detached so
     * the call does not navigate.
     */
    public final void restoreNavSelection() {
        int iCurrentTabId;
        BottomNavigationView bottomNavigationView = this.bottomNav;
        if (bottomNavigationView == null || (iCurrentTabId = currentTabId()) == -1) {
            return;
        }
        bottomNavigationView.setOnItemSelectedListener(null);
        bottomNavigationView.setSelectedItemId(iCurrentTabId);
        bottomNavigationView.setOnItemSelectedListener(new NavBarItemSelectedListener(this, (byte) 0));
    }
}
