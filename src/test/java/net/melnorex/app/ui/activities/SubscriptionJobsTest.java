package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import java.time.Duration;
import java.time.Instant;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.UserAuthorizedApi;

import io.realm.Realm;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.IntentHelper;
import net.melnorex.app.data.model.SubscriptionFeature;
import net.melnorex.app.ui.PlanComparisonSheet;
import net.melnorex.app.ui.fragments.FeatureIntroDetailFragment;
import net.melnorex.app.ui.fragments.PlusSlideBackupFragment;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Subscription rules (limits by subscription) and the screens around the Plus screen. */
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

    private static android.app.Activity anyScreen() {
        return Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }

    @Test
    public void unpaidUserGetsTheFreeLimitsAndASubscriberTheLargerOnes() throws Exception {
        signIn(server, false);
        assertEquals(10, GallerySelectionManager.maxSelectionCount());
        assertEquals(15000, ATrimVideo.getMaxDurationMs());
        signIn(server, true);
        assertEquals(100, GallerySelectionManager.maxSelectionCount());
        assertEquals(120000, ATrimVideo.getMaxDurationMs());
    }

    @Test
    public void plusScreenOpensOnTheBenefitSlideAsked() throws Exception {
        signIn(server, false);
        android.app.Activity from = anyScreen();
        IntentHelper.startSubscriptionActivity(from, 2);
        ASubscription screen = Robolectric.buildActivity(ASubscription.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("f2") != null);
        assertEquals(2, screen.binding.screenSlidePager.getCurrentItem());
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("f2") instanceof PlusSlideBackupFragment);
    }

    @Test
    public void unpaidUserTryingOrComparingAFeatureIsSentToThePlusScreen() throws Exception {
        signIn(server, false);
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        FeatureIntroDetailFragment intro = FeatureIntroDetailFragment.newInstance(SubscriptionFeature.UNLIMITED_CALENDARS, true);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, intro).commitNow();
        intro.binding.primaryButton.performClick(); // try it: the feature needs a subscription
        assertEquals(ASubscription.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        intro.binding.secondaryAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PlanComparisonSheet sheet = (PlanComparisonSheet) host.getSupportFragmentManager().findFragmentByTag("PlanComparisonSheet");
        sheet.binding.btnContinue.performClick();
        assertEquals(ASubscription.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscriberIsWelcomedAndShownWhatPlusBrings() throws Exception {
        String email = signIn(server, false);
        server.setSubscription(email, "melnorex_plus_subscription", Instant.now().plus(Duration.ofDays(30)));
        assertTrue(UserRepository.applyProfile(UserAuthorizedApi.getInstance().accountApi.getAccount().execute().body()));
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent welcome = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ASubscriptionWelcome.class.getName(), welcome.getComponent().getClassName());
        ASubscriptionWelcome screen = Robolectric.buildActivity(ASubscriptionWelcome.class, welcome).setup().get();
        screen.binding.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OnboardingDetailBottomSheet sheet = (OnboardingDetailBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("SetupDetailBottomSheet");
        sheet.binding.featureContainer.getChildAt(0).performClick(); // sharing: more photos, longer videos
        assertEquals("VIEW_SHARING", screen.hostCategory);
    }

    @Test
    public void activeSubscriptionFromTheServerIsManagedInThePlayStore() throws Exception {
        signIn(server, false);
        android.app.Activity from = anyScreen();
        IntentHelper.startSubscriptionActivity(from, -1);
        assertEquals(ASubscription.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        signIn(server, true);
        IntentHelper.startSubscriptionActivity(from, -1);
        ASubscriptionActive screen = Robolectric.buildActivity(ASubscriptionActive.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals(android.view.View.GONE, screen.binding.inactiveText.getVisibility());
        shadowOf(screen).clickMenuItem(net.melnorex.app.R.id.action_manage_subscription);
        assertEquals("https://play.google.com/store/account/subscriptions?sku=melnorex_plus_subscription&package=" + screen.getPackageName(),
                shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
