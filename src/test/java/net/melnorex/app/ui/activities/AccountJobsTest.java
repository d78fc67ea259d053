package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.auth.blockstore.DeleteBytesRequest;
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import net.melnorex.app.UserJourney;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.useraccountsettings.AUserAccountManagement;
import net.melnorex.app.ui.activities.useraccountsettings.AUserAccountProfileEdit;
import net.melnorex.app.utilities.BlockStoreHelper;
import net.melnorex.idpstub.IdpSignInStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
    static void signedOut() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Screens started by an earlier test
        }
        UserAccountData.getInstance().preferences.edit().clear().commit();
        LocalData.getInstance().preferences.edit().remove("USERNAME").commit();
        NoBackupData.getInstance().setUserRefreshToken(null);
        LocalData.getInstance().putBoolean2("HAS_SETUP_BEEN_SHOWN", false);
        AuthRepository.instance = null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the next started screen off Robolectric's list (all contexts share it). */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String awaitNext(Activity activity) throws InterruptedException {
        String[] started = {null};
        waitFor(() -> (started[0] = next(activity)) != null);
        return started[0];
    }

    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    private static void clickPositive() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the settings row of the screen's preference list. */
    private static void clickRow(FragmentActivity screen, String key) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PreferenceFragmentCompat) {
                Preference row = ((PreferenceFragmentCompat) fragment).findPreference(key);
                row.getOnPreferenceClickListener().onPreferenceClick(row);
            }
        }
    }

    /** Logs in through ALogin with a new account of the stand-in server; returns its e-mail. */
    private String logIn() throws InterruptedException {
        String email = "u" + System.nanoTime() + "@example.com";
        server.addAccount(email, "correct-horse", "Ann", "Lee");
        ALogin login = Robolectric.buildActivity(ALogin.class).setup().get();
        type(login.binding.emailInput, email);
        type(login.binding.passwordInput, "correct-horse");
        login.binding.loginButton.performClick();
        assertNotNull(awaitNext(login));
        assertTrue(UserAccountData.getInstance().isSignedInWithAccount());
        return email;
    }

    @Test
    public void guestAccountThenFirstRunIntro() throws InterruptedException {
        ACreateGuestAccount guest = Robolectric.buildActivity(ACreateGuestAccount.class).setup().get();
        type(guest.binding.nameInput, "Oma Ruth");
        guest.binding.createButton.performClick();
        clickPositive();
        assertEquals(AIntro.class.getName(), next(guest));
        assertEquals("Oma Ruth", LocalData.getInstance().getUsername());
        assertTrue(UserAccountData.getInstance().isLocalUser());

        // First-run intro: done records it and opens the gallery.
        AIntro intro = Robolectric.buildActivity(AIntro.class).setup().get();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(LocalData.getInstance().hasSetupBeenShown());
        assertEquals(AGalleryPicker.class.getName(), next(intro));
    }

    @Test
    public void introFromSettingsOnlyCloses() {
        Intent intent = new Intent().putExtra("isOpenedFromSettings", true);
        AIntro intro = Robolectric.buildActivity(AIntro.class, intent).setup().get();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(intro.isFinishing());
        assertNull(next(intro));
    }

    @Test
    public void editProfileSavesTheNewNames() throws InterruptedException {
        logIn();
        AUserAccount account = Robolectric.buildActivity(AUserAccount.class).setup().get();
        clickRow(account, "KEY_PROFILE");
        assertEquals(AUserAccountProfileEdit.class.getName(), next(account));
        AUserAccountProfileEdit edit = Robolectric.buildActivity(AUserAccountProfileEdit.class).setup().get();
        type(edit.binding.firstNameInput, "Annie");
        type(edit.binding.displayNameInput, "Annie L");
        edit.binding.saveButton.performClick();
        waitFor(() -> "Annie L".equals(UserAccountData.getInstance().getDisplayName()));
        assertEquals("Annie L", UserAccountData.getInstance().getDisplayName());

        // An empty display name is refused before any request.
        type(edit.binding.displayNameInput, "");
        edit.binding.saveButton.performClick();
        assertNotNull(edit.binding.displayNameLayout.getError());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deleteAccountAsksTwiceThenDeletesIt() throws Exception {
        UserJourney u = new UserJourney();
        String email = u.logIn(server, null);
        u.tap("Skip");
        u.tap("More");
        u.tap("Account and password");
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

    @Test
    public void logOutEndsTheSessionAndRestarts() throws InterruptedException, IOException {
        logIn();
        String refresh = NoBackupData.getInstance().getUserRefreshToken().value;
        AUserAccountManagement management = Robolectric.buildActivity(AUserAccountManagement.class).setup().get();
        clickRow(management, "KEY_SIGN_OUT");
        clickPositive();
        waitFor(() -> NoBackupData.getInstance().getUserRefreshToken() == null);
        assertNull(NoBackupData.getInstance().getUserRefreshToken());
        assertFalse(UserAccountData.getInstance().isLoggedIn());
        assertEquals(400, AuthRepository.getInstance().userUnauthorizedApi.refreshToken("melnorex-app", "refresh_token", refresh).execute().code());
        // The app restarts (ProcessPhoenix) into its launcher screen, which now leads to the welcome.
        Intent restart = shadowOf(management).getNextStartedActivity().<Intent>getParcelableArrayListExtra("phoenix_restart_intents").get(0);
        ASessionRestore start = Robolectric.buildActivity(ASessionRestore.class, restart).setup().get();
        assertEquals(AWelcome.class.getName(), awaitNext(start));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guestTurnsIntoAnAccount() throws Exception {
        UserJourney u = new UserJourney();
        u.guest("Oma Ruth");
        u.tap("More");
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
        u.tap("Sign up with Google");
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

    /** The screen shown once a token call of the waiting screen has answered (it may have already). */
    private static String after(Activity shown, Class<?> waiting) throws InterruptedException {
        return waiting.isInstance(shown) ? awaitNext(shown) : shown.getClass().getName();
    }

    /** The screen a launch ends on once the restore's token call has answered. */
    private static String launched() throws Exception {
        return after(new UserJourney().launch(), ASessionRestore.class);
    }

    @Test
    public void sessionIsRestoredFromBlockStore() throws Exception {
        String email = sessionInBlockStore();
        assertEquals(AIntro.class.getName(), launched());
        assertTrue(UserAccountData.getInstance().isSignedInWithAccount());
        assertEquals(email, UserAccountData.getInstance().getEmail());
    }

    @Test
    public void endedSessionIsDroppedFromBlockStoreAndAsksForLogin() throws Exception {
        server.endSessions(sessionInBlockStore());
        assertEquals(ARelogin.class.getName(), launched());
        RetrieveBytesRequest request = new RetrieveBytesRequest.Builder().setRetrieveAll(true).build();
        assertTrue(BlockStoreHelper.client.getValue().retrieveBytes(request).getResult().getBlockstoreDataMap().isEmpty());
        assertTrue(NoBackupData.getInstance().preferences.getBoolean("KEY_HAS_CHECKED_BLOCK_STORE_RESTORE", false));
    }
}
