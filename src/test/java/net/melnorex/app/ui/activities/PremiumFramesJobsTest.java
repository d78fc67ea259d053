package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Premium frames, from the launch: a user whose account turns premium gives frames premium access up to the server's maximum. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PremiumFramesJobsTest {
    private final UserJourney user = new UserJourney();

    @After
    public void leave() {
        user.leave();
    }

    @Test
    public void premiumFramesAreGrantedUpToTheServersMaximum() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.onDefaultPort();
        server.maxFrameSubscriptions = 2;
        String email = user.logIn(server, null);
        user.tap("Skip");
        UserJourney.trust("lic-premium");
        List<String> frames = new ArrayList<>();
        for (String name : List.of("Kitchen", "Hall", "Den")) {
            FrameStandIn frame = new FrameStandIn(name, "lic-premium");
            user.addFrame(frame);
            frames.add(frame.peerId);
        }
        // Premium bought elsewhere (the server's own state for the account): the app's profile sync, when the user
        // comes back to it, opens the welcome
        server.setSubscription(email, "melnorex_premium_subscription", Instant.now().plus(Duration.ofDays(30)));
        user.awayAndBack();
        user.awaitScreen(ASubscriptionWelcome.class);
        user.tap("Continue");
        for (String name : List.of("Kitchen", "Hall", "Den")) user.tap(name);
        UserJourney.screenshot("premium-frames-sheet");
        // More frames than the server allows: nothing is granted, the limit shows (a note that shows for a while)
        UserJourney.touch(UserJourney.find("Continue"));
        assertTrue(UserJourney.await(() -> UserJourney.texts().contains("You can choose up to 2 frames")));
        assertEquals(List.of(), server.premiumFrames(email));
        user.tap("Den");
        // a picked frame's row is marked apart from one not picked
        assertEquals(markColour("Kitchen"), markColour("Hall"));
        assertNotEquals(markColour("Kitchen"), markColour("Den"));
        // the sheet takes no Continue while its first sync is loading (it posts the limit before it ends loading)
        assertTrue(UserJourney.await(() -> UserJourney.find("Continue").isEnabled()));
        user.tap("Continue");
        assertTrue(UserJourney.await(() -> server.premiumFrames(email).size() == 2));
        assertEquals(Set.copyOf(frames.subList(0, 2)), Set.copyOf(server.premiumFrames(email)));
    }

    /** The colour at the middle of the mark that a frame's row of the sheet shows, as drawn. */
    private static int markColour(String frame) {
        View mark = ((View) UserJourney.find(frame).getParent().getParent()).findViewById(R.id.subscription_toggle_image);
        Bitmap drawn = Bitmap.createBitmap(mark.getWidth(), mark.getHeight(), Bitmap.Config.ARGB_8888);
        mark.draw(new Canvas(drawn));
        return drawn.getPixel(mark.getWidth() / 2, mark.getHeight() / 2);
    }
}
