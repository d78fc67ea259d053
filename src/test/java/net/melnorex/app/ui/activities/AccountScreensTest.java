/*
 * Drives the account screens end to end through UserJourney against an ApiServerStandIn server,
 * checking shown texts, the current screen and whether NoBackupData holds a refresh token. Each
 * test starts from setUp, which makes a new server, nulls the static API and repository instances,
 * empties Block Store and links IdpSignInStandIn to the new server. tearDown leaves the app and
 * resets the sign-in side again. sessionEndsWhileAway is shared by both relogin tests: it ends the
 * sessions on the server, moves the main looper's clock past an access token's lifetime and
 * relaunches until ARelogin shows.
 */
package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.auth.blockstore.DeleteBytesRequest;

import java.io.IOException;
import java.time.Duration;

import net.melnorex.app.UserJourney;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.api.UserUnauthorizedApi;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.utilities.BlockStoreHelper;
import net.melnorex.idpstub.IdpSignInStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The log-in screens from the launch, typed into and tapped: their refusals, the relogin after a session ends, the password reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Replaced in every setUp; the listener lambda reads this field when it is called, so it
     * always reaches the current test's server.
     */
    private ApiServerStandIn server;
    private final UserJourney user = new UserJourney();

    @Before
    public void setUp() throws IOException {
        server = ApiServerStandIn.onDefaultPort();
        // These singletons live in static fields that outlive one test in the JVM, so they are
        // nulled to keep an earlier test's objects out of this one.
        AuthRepository.instance = null;
        UserAuthorizedApi.instance = null;
        UserUnauthorizedApi.instance = null;
        UserRepository.INSTANCE = null;
        // A fresh install on a phone whose Block Store holds no session
        BlockStoreHelper.client.getValue().deleteBytes(new DeleteBytesRequest.Builder().setDeleteAll(true).build());
        AccountJobsTest.signedOut();
        IdpSignInStandIn.reset();
        // Each token the IdP sign-in issues is registered with the server, so the server can match
        // the token the app later sends.
        IdpSignInStandIn.listener = (provider, token, email) -> server.addIdpToken(provider, token, email);
    }

    @After
    public void tearDown() {
        // The app is left before the sign-in state is reset.
        user.leave();
        IdpSignInStandIn.reset();
        AccountJobsTest.signedOut();
    }

    @Test
    public void badEmailIsRefusedAndAWrongPasswordShowsTheLoginError() throws Exception {
        // The password typed below must match this one exactly for the later logins to succeed.
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        user.launch();
        user.tap("Login");
        // The address has no domain ending after the @, so the screen's own check refuses it with
        // the message found below.
        user.type("E-mail", "ann@example");
        user.type("Password", "correct-horse");
        user.tap("Login");
        UserJourney.find("Enter a valid e-mail address.");

        user.type("E-mail", "ann@example.com");
        user.type("Password", "wrong-horse");
        user.tap("Login");
        // The refusal arrives only after the login request is answered, so the text is polled for
        // rather than found at once.
        assertTrue(UserJourney.await(() -> UserJourney.texts().contains("The e-mail address or the password is wrong.")));
        assertTrue(user.current() instanceof ALogin);
        // A refused login stores no refresh token.
        assertNull(NoBackupData.getInstance().getUserRefreshToken());
    }

    /**
     * The server ends the account's sessions while the user is away for longer than an access token lasts: back in
     * the app, its refresh is refused and the relogin screen shows.
     */
    private void sessionEndsWhileAway(String email) throws Exception {
        user.tap("Skip");
        // The sessions end on the server while the app is still open, so the app's tokens still
        // look valid until the clock moves.
        server.endSessions(email);
        user.leave();
        // The main looper's clock moves one second past the access token's lifetime. For example,
        // a lifetime of 300 s gives 301 s, so the token has surely expired when the app comes
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(server.accessTokenSeconds + 1));
        user.launch();
        user.awaitScreen(ARelogin.class);
    }

    @Test
    public void endedSessionAsksForThePasswordAgain() throws Exception {
        String email = user.logIn(server, null);
        sessionEndsWhileAway(email);
        UserJourney.find(email); // the relogin offers the phone's account
        user.type("Password", "correct-horse");
        user.tap("Login");
        user.awaitScreen(AGalleryPicker.class);
        // The relogin stored a new refresh token.
        assertNotNull(NoBackupData.getInstance().getUserRefreshToken());
    }

    /** Ann signed up with Google; after her session ends, only her Google account signs her in again. */
    @Test
    public void reloginThroughGoogleTakesOnlyThePhonesAccount() throws Exception {
        IdpSignInStandIn.addAccount("google", "ann@example.com");
        user.launch();
        user.tap("Create");
        user.tap("Sign up with Google");
        // The agreement must be ticked before Continue finishes the sign-up.
        UserJourney.tick("I have read this and agree");
        user.tap("Continue");
        user.awaitScreen(AIntro.class);
        sessionEndsWhileAway("ann@example.com");

        // The exchange signs Bob in, but the phone stays Ann's and drops Bob's tokens.
        IdpSignInStandIn.addAccount("google", "bob@example.com");
        user.tap("Continue with Google");
        assertTrue(UserJourney.await(() -> UserJourney.texts().contains("This Google account is not the account you used on this phone.")));
        // Bob's account now exists on the server, yet the phone's account data still names Ann.
        assertTrue(server.hasAccount("bob@example.com"));
        assertEquals("ann@example.com", UserAccountData.getInstance().getEmail());
        assertNull(NoBackupData.getInstance().getUserRefreshToken());
        // Dismisses the mismatch dialog so the relogin screen takes the next tap.
        user.tap("OK");

        // Ann's Google account is added again before the second attempt.
        IdpSignInStandIn.addAccount("google", "ann@example.com");
        user.tap("Continue with Google");
        user.awaitScreen(AGalleryPicker.class);
        assertNotNull(NoBackupData.getInstance().getUserRefreshToken());
    }

    @Test
    public void resetPasswordSendsTheMailAndUnknownAddressIsReported() throws Exception {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        user.launch();
        user.tap("Login");
        user.tap("Forgot");
        user.type("E-mail", "bob@example.com");
        user.tap("Reset");
        assertTrue(UserJourney.await(() -> UserJourney.texts().contains("There is no account with this e-mail address.")));
        // Sent mails are recorded as "reset-password:" followed by the address, and none exists
        // for the unknown address.
        assertFalse(server.sentMails().contains("reset-password:bob@example.com"));
        // The error dialog must be closed before the address field can be typed into again.
        user.tap("OK");

        user.type("E-mail", "ann@example.com");
        user.tap("Reset");
        assertTrue(UserJourney.await(() -> UserJourney.texts().contains("We sent a link to reset your password to ann@example.com.")));
        assertTrue(server.sentMails().contains("reset-password:ann@example.com"));
    }
}
