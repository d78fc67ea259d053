package net.melnorex.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import net.melnorex.billingstub.BillingStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Subscribing without the Play Store: the billing stand-in answers as for an unpaid user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoogleBillingApiTest {
    private final List<Integer> responseCodes = new ArrayList<>();
    private final List<List<Purchase>> purchaseLists = new ArrayList<>();
    private final BillingStandIn client = new BillingStandIn((result, purchases) -> {
        responseCodes.add(result.getResponseCode());
        purchaseLists.add(purchases);
    });

    private GoogleBillingApi loadedApi() {
        GoogleBillingApi api = new GoogleBillingApi();
        api.billingClient = client;
        assertNull(api.getOfferDetails("melnorex-plus-subscription-monthly", false));
        api.queryProducts();
        shadowOf(Looper.getMainLooper()).idle();
        return api;
    }

    @Test
    public void unpaidUserChoosesTrialOfferAndGetsNoPurchase() {
        GoogleBillingApi api = loadedApi();
        ProductDetails.SubscriptionOfferDetails trial = api.getOfferDetails("melnorex-plus-subscription-yearly", true);
        ProductDetails.SubscriptionOfferDetails paid = api.getOfferDetails("melnorex-plus-subscription-yearly", false);
        assertEquals(0L, trial.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros());
        assertTrue(paid.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() > 0L);
        assertNull(api.getOfferDetails("melnorex-plus-subscription-weekly", false));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(api.launchBillingFlow(activity, api.getProductDetails(), trial.getOfferToken(), null, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), responseCodes);
        assertNull(purchaseLists.get(0));
    }

    @Test
    public void onlyPurchaseSetByTestCompletesFlowAndUnknownOfferDoesNotStart() throws Exception {
        GoogleBillingApi api = loadedApi();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductDetails details = api.getProductDetails();
        assertFalse(api.launchBillingFlow(activity, details, "not-an-offer", null, 0));

        client.setTestPurchase(new Purchase("{\"productIds\":[\"melnorex_plus_subscription\"],\"purchaseToken\":\"t1\",\"purchaseState\":1}", ""));
        String monthly = api.getOfferDetails("melnorex-plus-subscription-monthly", false).getOfferToken();
        assertTrue(api.launchBillingFlow(activity, details, monthly, null, 0));
        assertTrue(api.launchBillingFlow(activity, details, monthly, null, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(0, 1), responseCodes);
        assertEquals("t1", purchaseLists.get(0).get(0).getPurchaseToken());
        assertNotNull(details.getSubscriptionOfferDetails());
    }
}
