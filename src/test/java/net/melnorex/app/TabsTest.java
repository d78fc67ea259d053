package net.melnorex.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The bottom bar: a new user reaches every tab and, from the more tab, the settings, profile, backups and Plus
 * by taps; back from a tab leads to the photos tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabsTest {

    private final UserJourney user = new UserJourney();

    @After
    public void leave() {
        user.leave();
    }

    /** Taps the text and checks the screen it leads to; saves what it shows as target/tabs-<name>.png. */
    private void tapTo(String text, Class<? extends Activity> screen, String name) throws Exception {
        assertEquals(screen, user.tap(text).getClass());
        UserJourney.screenshot("tabs-" + name);
    }

    @Test
    public void guestReachesEveryTabAndWhatMoreOffers() throws Exception {
        ApiServerStandIn.onDefaultPort();
        assertEquals(AGalleryPicker.class, user.guest("Ann").getClass());
        tapTo("Frames", AAdministrateFriends.class, "frames");
        tapTo("Calendar", ACalendarMenu.class, "calendar");
        tapTo("Interactions", AHistory.class, "interactions");
        tapTo("Photos", AGalleryPicker.class, "photos");
        tapTo("More", AMoreMenu.class, "more");
        assertEquals(AGalleryPicker.class, user.back().getClass());
        tapTo("More", AMoreMenu.class, "more");
        tapTo("Location and settings", ASettings.class, "settings");
        user.back();
        tapTo("Account and password", AUserAccount.class, "profile");
        tapTo("Frame backups", ABackupList.class, "backups");
        user.back();
        tapTo("Melnorex Plus", ASubscription.class, "plus");
    }
}
