package net.melnorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.io.IOException;

import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does: Robolectric creates MainApplication from the manifest, the
 * launcher intent opens ASessionRestore, and every activity an activity starts is started in turn
 * until none starts another. The screen that is left is printed and saved as a PNG under target/.
 * Start command: mvn -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private ApiServerStandIn server;

    @Before
    public void startStandIns() throws IOException {
        // The app's API strings point at this server's default port.
        server = ApiServerStandIn.onDefaultPort();
    }

    /**
     * One process, two launches: a fresh install lands on the welcome screen; once the server
     * issues a stop alert, the next launch lands on ABlockAppUsage. (The app's singletons live as
     * long as the process, so both launches share one test.)
     */
    @Test
    public void startLandsOnWelcomeAndStopAlertBlocks() throws Exception {
        UserJourney user = new UserJourney();
        assertEquals("AWelcome", shown(user.launch()));

        server.setAlert("stop", "Stop", "This app may not be used.");
        user.leave();
        assertEquals("ABlockAppUsage", shown(user.launch()));
        assertTrue(UserJourney.texts().containsAll(java.util.List.of("Stop", "This app may not be used.")));
    }

    /** Prints the screen's texts, saves its screenshot and gives its name. */
    private static String shown(Activity activity) throws IOException {
        System.out.println("Screen shown: " + activity.getClass().getName());
        for (String text : UserJourney.texts()) {
            System.out.println("  " + text);
        }
        File file = UserJourney.screenshot("app-start-" + activity.getClass().getSimpleName());
        System.out.println("Screenshot: " + file.getAbsolutePath());
        return activity.getClass().getSimpleName();
    }
}
