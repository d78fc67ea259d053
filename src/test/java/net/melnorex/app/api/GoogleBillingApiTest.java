package net.melnorex.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.ProductDetails;


import net.melnorex.billingstub.BillingStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * GoogleBillingApi's offer choice: a base plan's free-trial offer starts with a free phase, its paid offer with a price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoogleBillingApiTest {
    private final BillingStandIn client = new BillingStandIn((result, purchases) -> { });

    private GoogleBillingApi loadedApi() {
        GoogleBillingApi api = new GoogleBillingApi();
        api.billingClient = client;
        assertNull(api.getOfferDetails("melnorex-plus-subscription-monthly", false));
        api.queryProducts();
        shadowOf(Looper.getMainLooper()).idle();
        return api;
    }

    @Test
    public void offersAreTheBasePlansTrialWhenItsFirstPhaseIsFree() {
        GoogleBillingApi api = loadedApi();
        ProductDetails.SubscriptionOfferDetails trial = api.getOfferDetails("melnorex-plus-subscription-yearly", true);
        ProductDetails.SubscriptionOfferDetails paid = api.getOfferDetails("melnorex-plus-subscription-yearly", false);
        assertEquals(0L, trial.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros());
        assertTrue(paid.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() > 0L);
        assertNull(api.getOfferDetails("melnorex-plus-subscription-weekly", false));
    }
}
