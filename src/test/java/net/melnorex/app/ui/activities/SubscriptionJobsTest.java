package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import net.melnorex.app.UserJourney;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A subscription the app learns of from the server, from the launch. (Buying one on the Plus screen is PlusJobsTest's
 * job.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubscriptionJobsTest {
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.onDefaultPort();
    }

    /**
     * A subscription bought elsewhere (the server holds it): when the user comes back to the app, it welcomes them,
     * and "Continue" shows what Plus brings, by area.
     */
    @Test
    public void subscriptionFromElsewhereIsWelcomedOnReturnAndShowsWhatPlusBrings() throws Exception {
        UserJourney user = new UserJourney();
        String email = user.logIn(server, null);
        user.tap("Skip");
        ActivityController<? extends Activity> gallery = user.screens.get(user.screens.size() - 1);
        gallery.pause().stop(); // the user goes to the home screen
        server.setSubscription(email, "melnorex_plus_subscription", Instant.now().plus(Duration.ofDays(30)));
        gallery.restart().resume(); // and comes back to the app
        user.awaitScreen(ASubscriptionWelcome.class);
        UserJourney.find("Welcome to Melnorex Plus");
        user.tap("Continue");
        List<String> overview = UserJourney.texts(); // each area's name, with what it brings below it
        assertEquals("Send more photos and longer videos", overview.get(overview.indexOf("Sharing") + 1));
        user.tap("Sharing");
        assertTrue(UserJourney.texts().toString(), UserJourney.texts().containsAll(List.of("More photos per sending", "Longer videos")));
    }
}
