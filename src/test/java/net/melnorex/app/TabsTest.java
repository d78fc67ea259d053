package net.melnorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import io.realm.Realm;

import java.util.UUID;

import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CalendarEventResponse;
import net.melnorex.app.ui.activities.AAdministrateFriends;
import net.melnorex.app.ui.activities.ABackupList;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.app.ui.activities.ASettings;
import net.melnorex.app.ui.activities.ASubscription;
import net.melnorex.app.ui.activities.AUserAccount;
import net.melnorex.app.ui.activities.calendar.ACalendarMenu;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The bottom bar: a new user reaches every tab and, from the more tab, the settings, profile, backups and Plus
 * by taps; back from a tab leads to the photos tab; unseen answers badge the interactions tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsTest {

    private final UserJourney user = new UserJourney();

    @After
    public void leave() {
        user.quit();
    }

    /** Taps the text and checks the screen it leads to; saves what it shows as target/tabs-<name>.png. */
    private Activity tapTo(String text, Class<? extends Activity> screen, String name) throws Exception {
        Activity shown = user.tap(text);
        assertEquals(screen, shown.getClass());
        UserJourney.screenshot("tabs-" + name);
        return shown;
    }

    @Test
    public void guestReachesEveryTabAndWhatMoreOffers() throws Exception {
        ApiServerStandIn.onDefaultPort();
        assertEquals(AGalleryPicker.class, user.guest("Ann").getClass());
        UserJourney.screenshot("tabs-photos");
        tapTo("Frames", AAdministrateFriends.class, "frames");
        tapTo("Calendar", ACalendarMenu.class, "calendar");
        tapTo("Interactions", AHistory.class, "interactions");
        tapTo("Photos", AGalleryPicker.class, "photos-again");
        tapTo("More", AMoreMenu.class, "more");
        tapTo("Location and settings", ASettings.class, "settings");
        user.back();
        tapTo("Account and password", AUserAccount.class, "profile");
        tapTo("Frame backups", ABackupList.class, "backups");
        user.back();
        tapTo("Melnorex Plus", ASubscription.class, "plus");
    }

    @Test
    public void backLeadsToThePhotosTab() {
        AMoreMenu menu = Robolectric.buildActivity(AMoreMenu.class).setup().get();
        menu.getOnBackPressedDispatcher().onBackPressed();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(AGalleryPicker.class.getName(), next.getComponent().getClassName());
        int clearTopSingleTop = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(clearTopSingleTop, next.getFlags() & clearTopSingleTop);
    }

    @Test
    public void unseenEventAnswerBadgesTheInteractionsTab() {
        AMoreMenu menu = Robolectric.buildActivity(AMoreMenu.class).setup().get();
        assertFalse(menu.binding.navBar.getOrCreateBadge(R.id.nav_interactions).isVisible());
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            CalendarEventResponse answer = r.createObject(CalendarEventResponse.class);
            answer.setId(UUID.randomUUID().toString());
            answer.isUnseen = true;
        });
        RealmHelper.getInstance().closeRealm(realm);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.binding.navBar.getOrCreateBadge(R.id.nav_interactions).isVisible());
    }
}
