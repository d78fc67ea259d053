package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import net.melnorex.app.UserJourney;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.model.Friend;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A subscription the app learns of from the server, from the launch. (Buying one on the Plus screen is PlusJobsTest's
 * job; the static helpers below serve BackupJobsTest and FrameJobsTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubscriptionJobsTest {
    private ApiServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.onDefaultPort();
    }

    /** A peer id as the SDG library gives them: 64 hex characters. */
    static String peerId() {
        return (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", "");
    }

    static String addFrame() {
        Friend friend = new Friend();
        friend.peerId = peerId();
        friend.name = "Kitchen";
        friend.origin = Friend.Origin.SDG.name();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.insertOrUpdate(friend));
        }
        return friend.peerId;
    }

    /** A new account on the server, signed in through the app's token and profile calls. */
    static String signIn(ApiServerStandIn server, boolean subscribed) throws Exception {
        String email = UUID.randomUUID() + "@example.com";
        server.addAccount(email, "correct-horse", "Ann", "Lee");
        if (subscribed) server.setSubscription(email, "melnorex_plus_subscription", Instant.now().plus(Duration.ofDays(30)));
        UserAccountData.getInstance().clearAll();
        AuthRepository auth = AuthRepository.getInstance();
        auth.saveTokens(auth.userUnauthorizedApi.loginWithPassword("melnorex-app", "password", email, "correct-horse").execute());
        assertTrue(UserRepository.applyProfile(UserAuthorizedApi.getInstance().accountApi.getAccount().execute().body()));
        return email;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
        server.setSubscription(email, "melnorex_plus_subscription", Instant.now().plus(Duration.ofDays(30)));
        user.leave();
        user.launch();
        user.awaitScreen(ASubscriptionWelcome.class);
        UserJourney.find("Welcome to Melnorex Plus");
        user.tap("Continue");
        user.tap("Sharing");
        assertTrue(UserJourney.texts().toString(), UserJourney.texts().containsAll(List.of("More photos per sending", "Longer videos")));
    }
}
