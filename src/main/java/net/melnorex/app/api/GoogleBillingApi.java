package net.melnorex.app.api;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.common.collect.ImmutableList;

import androidx.constraintlayout.helper.widget.a_2;

import app.callbacks.MultiTypeDispatcher;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.melnorex.app.utilities.LogHelper;

/**
 * Singleton around one BillingClient. billingClient must be assigned before queryProducts is
 * called.
 */
public class GoogleBillingApi {
    public static GoogleBillingApi instance;
    public Runnable pendingCallback;
    public List productDetails;
    public BillingClient billingClient;

    public static GoogleBillingApi getInstance() {
        if (instance == null) {
            instance = new GoogleBillingApi();
        }

        return instance;
    }

    /**
     * Only the first entry is read, because queryProducts asks for a single product.
     */
    public final ProductDetails getProductDetails() {
        if (productDetails != null && !productDetails.isEmpty()) {
            return (ProductDetails) productDetails.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first offer whose a field equals basePlanId and whose first pricing phase fits
     * isFreeTrial. Returns null when no details are loaded or nothing matches.
     */
    public final ProductDetails.SubscriptionOfferDetails getOfferDetails(String basePlanId, boolean isFreeTrial) {
        ProductDetails productDetails = getProductDetails();
        List subscriptionOfferDetails;
        if (productDetails != null) {
            subscriptionOfferDetails = productDetails.h;

            if (subscriptionOfferDetails != null) {
                Iterator iterator = subscriptionOfferDetails.iterator();
                while (iterator.hasNext()) {
                    ProductDetails.SubscriptionOfferDetails subscriptionOfferDetail = (ProductDetails.SubscriptionOfferDetails) iterator.next();
                    if (subscriptionOfferDetail.a.equals(basePlanId)) {
                        // An offer with no pricing phases makes get(0) throw
                        // IndexOutOfBoundsException.
                        long priceAmountMicros = ((ProductDetails.PricingPhase) subscriptionOfferDetail.c.a.get(0)).b;

                        // A free trial offer starts with a free pricing phase
                        if (isFreeTrial && priceAmountMicros == 0L) {
                            return subscriptionOfferDetail;
                        }
                        if (!isFreeTrial && priceAmountMicros > 0L) {
                            return subscriptionOfferDetail;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Does nothing once productDetails holds entries. When billingClient.a() is neither 2 nor 1,
     * it connects first and passes a_2(this, 18) as the task to run after a successful setup.
     */
    public final void queryProducts() {
        if (productDetails == null || productDetails.isEmpty()) {
            if (billingClient.a() != 2 && billingClient.a() != 1) {
                connectBillingClient(new a_2(this, 18));
            } else {
                QueryProductDetailsParams.Builder builder = new QueryProductDetailsParams.Builder();
                QueryProductDetailsParams.Product.Builder builder2 = new QueryProductDetailsParams.Product.Builder();
                builder2.a = "melnorex_plus_subscription";
                builder2.b = "subs";
                ImmutableList list = ImmutableList.of(new QueryProductDetailsParams.Product(builder2));
                // Only one product is listed, so neither IllegalArgumentException below can be
                // thrown.
                if (list == null || list.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }

                HashSet hashSet = new HashSet();
                Iterator it = list.listIterator(0);
                while (it.hasNext()) {
                    QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) it.next();
                    if (!"play_pass_subs".equals(product.b)) {
                        hashSet.add(product.b);
                    }
                }

                if (hashSet.size() <= 1) {
                    builder.a = zzai.s(list);
                    QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(builder);
                    // Results arrive asynchronously. Until productDetails is filled,
                    // getProductDetails returns null.
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, new MultiTypeDispatcher(this, 26));
                } else {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
            }
        }
    }

    public final void connectBillingClient(a_2 onBillingClientConnected) {
        billingClient.startConnection(new BillingClientStateListener() {
            final Runnable task;

            {
                this.task = onBillingClientConnected;
            }

            @Override
            public final void onBillingSetupFinished(BillingResult billingResult) {
                // The task runs only when billingResult.a is 0. Otherwise it is dropped with a
                // warning and is not retried here.
                if (billingResult.a == 0) {
                    if (this.task != null) {
                        this.task.run();
                    }
                } else {
                    LogHelper.logWarning("GoogleBillingApi", "Unable to start connection to Billing client");
                }
            }

            @Override
            public final void onBillingServiceDisconnected() {
            }
        });
    }
}
