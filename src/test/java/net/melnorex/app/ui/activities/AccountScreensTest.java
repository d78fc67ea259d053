package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.api.UserUnauthorizedApi;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.idpstub.IdpSignInStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs through their screens: typed into the fields, started by the screen's button. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private ApiServerStandIn server;

    @Before
    public void setUp() throws IOException {
        server = ApiServerStandIn.onDefaultPort();
        AuthRepository.instance = null;
        UserAuthorizedApi.instance = null;
        UserUnauthorizedApi.instance = null;
        UserRepository.INSTANCE = null;
        AccountJobsTest.signedOut();
        IdpSignInStandIn.reset();
        IdpSignInStandIn.listener = (provider, token, email) -> server.addIdpToken(provider, token, email);
    }

    @After
    public void tearDown() {
        IdpSignInStandIn.reset();
        AccountJobsTest.signedOut();
    }

    // The account calls run on their own threads; their answers come back through the main looper.
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    /** Logs Ann in through ALogin and takes the screen it opened (the intro) off the started list. */
    private void logInAsAnn() throws InterruptedException {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        ALogin login = Robolectric.buildActivity(ALogin.class).setup().get();
        type(login.binding.emailInput, "ann@example.com");
        type(login.binding.passwordInput, "correct-horse");
        login.binding.loginButton.performClick();
        waitFor(() -> nextStarted(login) != null);
        assertEquals(AIntro.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInWithEmailAndPassword() throws InterruptedException {
        logInAsAnn();
        assertEquals("ann@example.com", UserAccountData.getInstance().getEmail());
        assertNotNull(NoBackupData.getInstance().getUserRefreshToken());
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorAndStays() throws InterruptedException {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        ALogin login = Robolectric.buildActivity(ALogin.class).setup().get();
        type(login.binding.emailInput, "ann@example.com");
        type(login.binding.passwordInput, "wrong-horse");
        login.binding.loginButton.performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(login));
        assertNull(NoBackupData.getInstance().getUserRefreshToken());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyOrBadEmailIsRefusedBeforeAnyRequest() throws InterruptedException {
        ALogin login = Robolectric.buildActivity(ALogin.class).setup().get();
        type(login.binding.passwordInput, "correct-horse");
        login.binding.loginButton.performClick();
        assertNotNull(login.binding.emailLayout.getError());

        type(login.binding.emailInput, "ann@example");
        login.binding.loginButton.performClick();
        waitFor(() -> false);
        assertNotNull(login.binding.emailLayout.getError());
        assertNull(nextStarted(login));
        assertNull(NoBackupData.getInstance().getUserRefreshToken());
    }

    @Test
    public void expiredRefreshTokenLeadsToRelogin() throws InterruptedException {
        logInAsAnn();
        // The server ends the session: the app can no longer refresh and needs a new log-in.
        server.endSessions("ann@example.com");
        AuthRepository.getInstance().userToken = null;
        assertNull(AuthRepository.getInstance().getAccessToken());
        assertTrue(UserAccountData.getInstance().isReloginRequired());
        // The relogin screen offers the stored account.
        ARelogin relogin = Robolectric.buildActivity(ARelogin.class).setup().get();
        assertEquals("ann@example.com", relogin.binding.emailInput.getText().toString());
    }

    /** Ann's token is lost; she signs in again through Google with the given Google account. */
    private ARelogin reloginWithGoogle(String googleEmail) throws InterruptedException {
        logInAsAnn();
        NoBackupData.getInstance().setUserRefreshToken(null);
        AuthRepository.getInstance().refreshToken = null;
        IdpSignInStandIn.addAccount("google", googleEmail);
        UserAccountData.getInstance().putString("KEY_USER_IDP_USED", "google");
        ARelogin relogin = Robolectric.buildActivity(ARelogin.class).setup().get();
        relogin.binding.providerButton.performClick();
        return relogin;
    }

    @Test
    public void reloginThroughGoogleExchangesTheProviderToken() throws InterruptedException {
        ARelogin relogin = reloginWithGoogle("ann@example.com");
        waitFor(() -> nextStarted(relogin) != null);
        assertEquals(AIntro.class.getName(), nextStarted(relogin).getComponent().getClassName());
        assertNotNull(NoBackupData.getInstance().getUserRefreshToken());
    }

    @Test
    public void reloginWithAnotherGoogleAccountKeepsTheDevicesAccount() throws InterruptedException {
        ARelogin relogin = reloginWithGoogle("bob@example.com");
        waitFor(() -> relogin.progressDialog != null && ShadowDialog.getLatestDialog() != relogin.progressDialog);
        // The exchange signed Bob in, but the device stays Ann's and drops Bob's tokens.
        assertTrue(server.hasAccount("bob@example.com"));
        assertNull(nextStarted(relogin));
        assertEquals("ann@example.com", UserAccountData.getInstance().getEmail());
        assertNull(NoBackupData.getInstance().getUserRefreshToken());
    }

    @Test
    public void resetPasswordSendsTheMailAndUnknownAddressIsReported() throws InterruptedException {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        AResetPassword reset = Robolectric.buildActivity(AResetPassword.class).setup().get();
        type(reset.binding.emailEditText, "bob@example.com");
        reset.binding.resetButton.performClick();
        waitFor(() -> reset.dialog != null && !reset.dialog.isShowing());
        assertFalse(server.sentMails().contains("reset-password:bob@example.com"));

        type(reset.binding.emailEditText, "ann@example.com");
        reset.binding.resetButton.performClick();
        waitFor(() -> server.sentMails().contains("reset-password:ann@example.com"));
        assertTrue(server.sentMails().contains("reset-password:ann@example.com"));
    }
}
