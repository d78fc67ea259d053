package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.blockstore.DeleteBytesRequest;
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest;

import java.io.IOException;
import java.util.ArrayList;

import net.melnorex.app.UserJourney;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.BlockStoreHelper;
import net.melnorex.idpstub.IdpSignInStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account jobs the log-in tests leave: sign-up and e-mail verification, guest account and its
 * upgrade, first-run intro, profile, log-out, deletion, session restore from Block Store.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private ApiServerStandIn server;

    @Before
    public void setUp() throws IOException {
        server = ApiServerStandIn.onDefaultPort();
        // A fresh install on a phone whose Block Store holds no session
        BlockStoreHelper.client.getValue().deleteBytes(new DeleteBytesRequest.Builder().setDeleteAll(true).build());
        signedOut();
    }

    @After
    public void tearDown() {
        IdpSignInStandIn.reset();
        signedOut();
    }

    /**
     * The app's account singletons outlive a test: each test starts, and leaves the app, signed out
     * as after a fresh install, with no screen left on Robolectric's started list.
     */
    public static void signedOut() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Screens started by an earlier test
        }
        UserAccountData.getInstance().preferences.edit().clear().commit();
        LocalData.getInstance().preferences.edit().remove("USERNAME").commit();
        NoBackupData.getInstance().setUserRefreshToken(null);
        LocalData.getInstance().putBoolean2("HAS_SETUP_BEEN_SHOWN", false);
        AuthRepository.instance = null;
    }

    /** From the launch, a new account logs in, skips the intro and opens More, "Account and password"; returns its e-mail. */
    private String accountAndPassword(UserJourney u) throws Exception {
        String email = u.logIn(server, null);
        u.tap("Skip");
        u.tap("More");
        u.tap("Account and password");
        return email;
    }

    @Test
    public void editProfileSavesTheNewNames() throws Exception {
        UserJourney u = new UserJourney();
        String email = accountAndPassword(u);
        u.tap("Profile");
        UserJourney.find(email);
        // An empty display name is refused before any request.
        u.type("Display name", "");
        u.tap("Save");
        UserJourney.find("Use 1 to 40 characters.");
        u.type("First name", "Annie");
        u.type("Display name", "Annie L");
        u.tap("Save");
        assertTrue(UserJourney.await(() -> "Annie L".equals(UserAccountData.getInstance().getDisplayName())));
        u.back();
        UserJourney.find("Annie L");
    }

    /** A saved profile refreshes the account on the server: this phone is registered as the account's client. */
    @Test
    public void savedProfileRegistersThisPhoneWithTheAccount() throws Exception {
        UserJourney u = new UserJourney();
        String email = accountAndPassword(u);
        u.tap("Profile");
        u.type("First name", "Annie");
        u.tap("Save");
        String peerId = ThreadSafeSDGController.instance.getPeerId();
        assertTrue(UserJourney.awaitRunning(() -> email.equals(server.clientOwner(peerId))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deleteAccountAsksTwiceThenDeletesIt() throws Exception {
        UserJourney u = new UserJourney();
        String email = accountAndPassword(u);
        u.tap("Sign out or delete account");
        u.tap("Delete account");
        u.tap("Delete");
        UserJourney.screenshot("delete-account-final-dialog");
        // The highlighted (positive) button of the final question is the one that deletes.
        Dialog last = ShadowDialog.getLatestDialog();
        assertEquals("Delete account", ((AlertDialog) last).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        u.tap("Delete account");
        assertTrue(UserJourney.await(() -> !server.hasAccount(email)));
        assertTrue(UserJourney.await(() -> NoBackupData.getInstance().getUserRefreshToken() == null));
    }

    /** From ACreateAccount's first view: signs up with e-mail, accepts the terms, lands on AVerifyEmail; returns the e-mail. */
    private String signUp(UserJourney u) throws Exception {
        String email = "n" + System.nanoTime() + "@example.com";
        u.tap("Sign up with e-mail");
        u.type("First name", "Ann");
        u.type("Last name", "Lee");
        u.type("E-mail", email);
        u.type("Password", "correct-horse");
        u.tap("Create");
        UserJourney.tick("I have read this and agree");
        UserJourney.screenshot("server-disclaimer");
        u.tap("Continue");
        u.awaitScreen(AVerifyEmail.class);
        assertTrue(server.sentMails().contains("verify-email:" + email));
        assertTrue(UserAccountData.getInstance().isSignedInWithAccount());
        return email;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createAccountThenVerifyEmailAfterResend() throws Exception {
        UserJourney u = new UserJourney();
        u.launch();
        u.tap("Create");
        UserJourney.screenshot("create-account-chooser");
        String email = signUp(u);
        UserJourney.screenshot("verify-email");

        // Verify e-mail: the mail is sent again, then the check finds the address verified.
        AVerifyEmail verify = (AVerifyEmail) u.current();
        u.tap("Resend");
        assertTrue(UserJourney.await(() -> server.sentMails().lastIndexOf("verify-email:" + email) > 0));
        assertEquals(1, server.sentMails().lastIndexOf("verify-email:" + email));
        u.tap("OK");
        u.tap("Continue");
        assertTrue(UserJourney.await(() -> !verify.dialog.isShowing()));
        assertSame(verify, u.current());
        server.verifyEmail(email);
        u.tap("Continue");
        u.awaitScreen(AIntro.class);
    }

    /** An account signed up with Google (no password of its own) signs out through More's "Account and password". */
    @Test
    public void logOutEndsTheSessionAndRestarts() throws Exception {
        IdpSignInStandIn.listener = server::addIdpToken;
        IdpSignInStandIn.addAccount("google", "g" + System.nanoTime() + "@example.com");
        UserJourney u = new UserJourney();
        u.launch();
        u.tap("Create");
        u.tap("Sign up with Google");
        UserJourney.tick("I have read this and agree");
        u.tap("Continue");
        u.awaitScreen(AIntro.class);
        u.tap("Skip");
        u.tap("More");
        u.tap("Account and password");
        u.tap("Sign out or delete account");
        u.tap("Sign out");
        // The question's message reads as its button does: the highlighted (positive) button signs out.
        u.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Once the server has ended the session (else an error shows), the app drops its token and restarts.
        u.awaitScreen(AWelcome.class);
        assertNull(NoBackupData.getInstance().getUserRefreshToken());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guestTurnsIntoAnAccount() throws Exception {
        UserJourney u = new UserJourney();
        u.guest("Oma Ruth");
        assertTrue(LocalData.getInstance().hasSetupBeenShown()); // the first-run intro is not shown again
        u.tap("More");
        UserJourney.find("Oma Ruth");
        UserJourney.screenshot("more-guest");
        u.tap("Create account");
        UserJourney.screenshot("convert-guest");
        assertTrue(u.tap("Sign up with e-mail") instanceof ACreateAccount);
        signUp(u);
        assertFalse(UserAccountData.getInstance().isLocalUser());
    }

    /** A guest who signs up with Google keeps the name given as a guest. */
    @Test
    public void guestConvertedWithGoogleKeepsTheName() throws Exception {
        IdpSignInStandIn.listener = server::addIdpToken;
        IdpSignInStandIn.addAccount("google", "ruth@example.com");
        UserJourney u = new UserJourney();
        u.guest("Oma Ruth");
        u.tap("More");
        u.tap("Create account");
        // The word itself, as a finger touches it (its square is found first, by its description).
        ArrayList<View> word = new ArrayList<>();
        UserJourney.find("Sign up with Google").getRootView().findViewsWithText(word, "Sign up with Google", View.FIND_VIEWS_WITH_TEXT);
        u.tap(word.get(0));
        UserJourney.tick("I have read this and agree");
        u.tap("Continue");
        assertTrue(UserJourney.await(() -> !UserJourney.texts().contains("Signing in…")));
        assertFalse(UserAccountData.getInstance().isLocalUser());
        assertEquals("Oma Ruth", UserAccountData.getInstance().getDisplayName());
        UserJourney.find("Oma Ruth");
    }

    /**
     * Logs in on one phone from the app's start, then clears the app's data as a new phone has none
     * (Block Store keeps its entries); returns the account's e-mail.
     */
    private String sessionInBlockStore() throws Exception {
        UserJourney phone = new UserJourney();
        String email = phone.logIn(server, null);
        assertTrue(UserJourney.await(() -> NoBackupData.getInstance().getBlockStoreState() == NoBackupData.BlockStoreState.STORED_AGAIN_SUCCESS));
        phone.leave();
        signedOut();
        NoBackupData.getInstance().preferences.edit().clear().commit();
        return email;
    }

    /** The screen a launch ends on once the restore's token call has answered. */
    private static Class<?> launched() throws Exception {
        return new UserJourney().launch().getClass();
    }

    @Test
    public void sessionIsRestoredFromBlockStore() throws Exception {
        String email = sessionInBlockStore();
        assertEquals(AIntro.class, launched());
        assertTrue(UserAccountData.getInstance().isSignedInWithAccount());
        assertEquals(email, UserAccountData.getInstance().getEmail());
    }

    @Test
    public void endedSessionIsDroppedFromBlockStoreAndAsksForLogin() throws Exception {
        server.endSessions(sessionInBlockStore());
        assertEquals(ARelogin.class, launched());
        RetrieveBytesRequest request = new RetrieveBytesRequest.Builder().setRetrieveAll(true).build();
        assertTrue(BlockStoreHelper.client.getValue().retrieveBytes(request).getResult().getBlockstoreDataMap().isEmpty());
        assertTrue(NoBackupData.getInstance().preferences.getBoolean("KEY_HAS_CHECKED_BLOCK_STORE_RESTORE", false));
    }
}
