package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.melnorex.app.UserJourney;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The configuration notice fetched when the app starts: any notice but "Stop" (AppStartTest) is shown over the
 * screen and leaves the app usable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KillSwitchTest {
    private final UserJourney user = new UserJourney();

    @Test
    public void infoNoticeFromTheServerIsShownOverTheScreen() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.onDefaultPort();
        server.setAlert("info", "Maintenance", "Short pause tonight.");
        try {
            assertEquals(AWelcome.class, user.launch().getClass());
            assertTrue(UserJourney.texts().toString(), UserJourney.await(() -> UserJourney.texts().contains("Short pause tonight.")));
        } finally {
            server.setAlert("none", null, null);
        }
    }

    /** The stored notice outlives the test in the app's singletons: leave none behind. */
    @After
    public void forgetNotice() {
        user.leave();
        NoBackupData.getInstance().setLastConfigurationEndpointAlert(null);
    }
}
