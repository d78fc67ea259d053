package net.melnorex.app.ui.activities;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.UUID;

import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The frame jobs from the app's launch (issue 20): a new user pairs the frame stand-in by the code it shows, its
 * licence trusted by the test's own call. One job per class: the app's state lives on from its launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class FrameJourney {
    final FrameStandIn frame = new FrameStandIn("Kitchen", "frame-licence");
    final UserJourney user = new UserJourney();

    @Before
    public void startServer() throws IOException {
        ApiServerStandIn.onDefaultPort();
    }

    @After
    public void stopFrame() {
        frame.stop();
    }

    /** A guest, or (with an e-mail) a user who logs in with that account; the frame paired. */
    void paired(String email) throws Exception {
        if (email == null) {
            user.guest("Ann");
        } else {
            user.login(email, "correct-horse");
        }
        UserJourney.trust("frame-licence");
        user.addFrame(frame);
    }

    /** An account on the server with this store product. */
    static String account(ApiServerStandIn server, String product) {
        String email = UUID.randomUUID() + "@example.com";
        server.addAccount(email, "correct-horse", "Ann", "Lee");
        server.setSubscription(email, product, Instant.now().plus(Duration.ofDays(30)));
        return email;
    }
}
