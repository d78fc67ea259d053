package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.obnefen.mdglib.MdgConfiguration;

import java.util.ArrayList;
import java.util.List;

import net.melnorex.app.UserJourney;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.utilities.FirebaseReporting;
import net.melnorex.app.utilities.sdgServerSelection.SdgServerGroup;
import net.melnorex.app.utilities.sdgServerSelection.SdgServerGroupProvider;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings screen, reached from the launch as a guest: the privacy switches write the values the app reads,
 * its entries open their screens, and this (non-release) build offers the choice of API environment and server
 * group. The screen is tall enough to show every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "h2000dp")
public class SettingsTest {
    private final UserJourney user = new UserJourney();

    /** Each test starts as a fresh install; the app's singletons outlive a test. */
    @Before
    public void guestOnTheSettings() throws Exception {
        LocalData.instance = null;
        AccountJobsTest.signedOut();
        ApiServerStandIn.onDefaultPort();
        user.guest("Ann");
        user.tap("More");
        user.tap("Location and settings");
    }

    @After
    public void leave() {
        user.leave();
    }

    @Test
    public void turningUsageDataOffIsStoredAndTurnsPersonalisedMessagesOff() throws Exception {
        user.tap("Send usage data");
        assertFalse(LocalData.getInstance().isAnalyticsOptIn());
        assertFalse(LocalData.getInstance().preferences.getBoolean("PERSONALIZED_MESSAGES_OPT_IN", true));
        // The screen's listener turns reporting off at once.
        assertFalse(FirebaseReporting.getInstance().enabled);
    }

    /** The guide only closes again; licences, social media and support info show what they should. */
    @Test
    public void entriesOpenWhatTheyShould() throws Exception {
        assertTrue(user.tap("Guide") instanceof AIntro);
        assertTrue(user.tap("Skip") instanceof ASettings);

        assertTrue(user.tap("Open source licences") instanceof OssLicensesMenuActivity);
        assertTrue(user.back() instanceof ASettings);

        user.tap("Social media");
        user.tap("Facebook");
        assertEquals("https://www.facebook.com/", UserJourney.outside.getDataString());
        user.back();

        user.tap("Support information");
        UserJourney.find("v1.40.9 (51780)");
    }

    /** The API environments are offered; a chosen server group restarts the app on that group's servers. */
    @Test
    public void developerSettingsOfferTheApiEnvironmentsAndRestartOnAChosenServerGroup() throws Exception {
        user.tap("API environment");
        assertTrue(UserJourney.texts().containsAll(List.of("Production", "Staging")));
        user.tap("Cancel");

        user.tap("Server group");
        assertTrue(user.tap("Frankfurt") instanceof AGalleryPicker); // the app restarts (ProcessPhoenix) through its launcher screen
        // The peer client is made on the SDG thread (ThreadSafeSDGController's first use)
        assertTrue(UserJourney.await(() -> SDGController.INSTANCE.client != null));
        List<String> hosts = new ArrayList<>();
        for (Object server : SDGController.INSTANCE.client.getConfiguration().mdg_servers) hosts.add(((MdgConfiguration.MdgServer) server).host);
        List<String> expected = new ArrayList<>();
        for (SdgServerGroup group : SdgServerGroupProvider.instance.groups) {
            if (group.groupName.equals("Frankfurt")) for (MdgConfiguration.MdgServer server : group.getMdgServers()) expected.add(server.host);
        }
        assertEquals(expected, hosts);
    }
}
