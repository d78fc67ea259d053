package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.ui.PlanComparisonSheet;
import net.melnorex.billingstub.BillingStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the launch: the intro, subscribing on the Plus screen (a slide by its dot, the plans, their comparison, Continue and the claim of the purchase), the plan bought shown and managed in the Play Store. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlusJobsTest {
    private final UserJourney user = new UserJourney();

    @After
    public void leave() {
        user.leave();
    }

    /** The test's own call to the billing stand-in: the next billing flow goes through, with this purchase token. */
    private static void purchaseInTheStore(String token) {
        ((BillingStandIn) SubscriptionRepository.getInstance().billingApi.billingClient).setTestPurchase(token);
    }

    /** Taps Continue and waits for the dialog with this message; closes it with OK. */
    private void continueUntil(String message) throws Exception {
        user.tap("Continue");
        assertTrue(UserJourney.texts().toString(), UserJourney.await(() -> UserJourney.texts().contains(message)));
        // "Thank you" only when the server accepted the claim
        assertEquals(message.startsWith("Thank you"), UserJourney.texts().contains("Thank you! Your subscription is active."));
        user.tap("OK");
    }

    @Test
    public void continueIsCancelledUnpaidRefusedForAnUnknownPurchaseAndClaimedForAPurchase() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.onDefaultPort();
        String email = user.logIn(server, null);
        // The intro's bar lies over the slide, in the slide's colours
        Rect slide = new Rect(), skip = new Rect();
        ((View) UserJourney.find("Pair your frame").getParent()).getGlobalVisibleRect(slide);
        UserJourney.find("Skip").getGlobalVisibleRect(skip);
        assertTrue(slide + " " + skip, slide.contains(skip));
        user.tap(user.current().findViewById(com.github.paolorotolo.appintro.R.id.next));
        user.tap(user.current().findViewById(com.github.paolorotolo.appintro.R.id.next));
        user.tap("Done");
        user.tap("More");
        ASubscription screen = (ASubscription) user.tap("Get Melnorex Plus");
        assertTrue(UserJourney.await(() -> screen.binding.monthlyOptionPrice.length() > 0));
        UserJourney.screenshot("subscription-plans");
        user.tap(screen.binding.tabLayout.getTabAt(2).view); // the third slide's dot
        assertEquals(2, screen.binding.screenSlidePager.getCurrentItem());
        assertEquals("€4.99", screen.binding.monthlyOptionPrice.getText().toString());
        assertEquals("€49.99", screen.binding.yearlyOptionPrice.getText().toString());
        // both plans have a trial offer (a free first phase)
        assertTrue(UserJourney.texts().contains("Start your 14-day free trial"));
        user.tap("Compare plans");
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("PlanComparisonSheet") instanceof PlanComparisonSheet);
        UserJourney.screenshot("subscription-compare");
        assertTrue(UserJourney.texts().toString(), UserJourney.texts().containsAll(List.of("Features", "Free", "Plus", "Premium", "Backup",
                "Image replacement", "Play time", "Kiosk mode", "Photos per send", "Manage frame photos", "Audiobooks", "API access",
                "Play order", "Video length")));
        user.tap("Close");
        user.tap("Yearly");
        assertFalse(screen.monthlySelected);

        continueUntil(screen.getString(R.string.as_subscription_dialog_purchase_canceled));
        purchaseInTheStore("forged");
        continueUntil(screen.getString(R.string.as_subscription_dialog_purchase_failed));
        assertEquals("NONE", server.subscriptionState(email));

        server.addPurchase("token-" + email, Instant.now().plus(Duration.ofDays(30)));
        purchaseInTheStore("token-" + email);
        user.tap("Continue");
        // The claim's answer shows "Thank you" and the profile sync opens the welcome; which comes first is timing,
        // as on a phone, so the user reads the welcome first and finds the answer below it.
        user.awaitScreen(ASubscriptionWelcome.class);
        UserJourney.screenshot("subscription-welcome");
        assertTrue(UserJourney.texts().contains("Welcome to Melnorex Plus"));
        user.back();
        assertTrue(UserJourney.texts().toString(), UserJourney.await(() -> UserJourney.texts().contains("Thank you! Your subscription is active.")));
        user.tap("OK");
        assertEquals("ACTIVE", server.subscriptionState(email));
        assertEquals(ASubscriptionActive.class, user.tap("Premium").getClass());
        assertTrue(UserJourney.texts().toString(), UserJourney.texts().contains("Melnorex Plus, yearly"));
        user.tap("More options");
        user.tap("Manage subscription"); // in the Play Store
        assertEquals("https://play.google.com/store/account/subscriptions?sku=melnorex_plus_subscription&package=net.melnorex.app",
                UserJourney.outside.getDataString());
    }
}
