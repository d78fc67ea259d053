/*
 * Wraps one BillingClient for a single subscription product. It connects the client when needed,
 * queries the product's details, picks an offer by base plan and free-trial status, and launches
 * the purchase flow. queryProducts and connectBillingClient call each other: an unconnected client
 * is first connected, with queryProducts passed as the task to run afterwards. Results arrive
 * through asynchronous callbacks, which store the product list in productDetails and then run
 * pendingCallback once. billingClient is not assigned here and must be set before queryProducts,
 * connectBillingClient or launchBillingFlow is called.
 */
package net.melnorex.app.api;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import net.melnorex.app.utilities.LogHelper;

public class GoogleBillingApi {
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    public static GoogleBillingApi instance;
    /**
     * Assigned outside this class; the next product-details callback runs it and resets it to
     * null.
     */
    public Runnable pendingCallback;
    /**
     * Raw list of ProductDetails from the last successful query; a non-empty list stops
     * queryProducts from querying again.
     */
    public List productDetails;
    public BillingClient billingClient;

    public static GoogleBillingApi getInstance() {
        if (instance == null) {
            instance = new GoogleBillingApi();
        }

        return instance;
    }

    public final ProductDetails getProductDetails() {
        if (productDetails != null && !productDetails.isEmpty()) {
            // Only the first entry is used, matching the single product ID that queryProducts asks
            // for.
            return (ProductDetails) productDetails.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first offer, in list order, for basePlanId whose first pricing phase is free
     * when isFreeTrial is true, or paid when it is false.
     */
    public final ProductDetails.SubscriptionOfferDetails getOfferDetails(String basePlanId, boolean isFreeTrial) {
        ProductDetails productDetails = getProductDetails();
        List subscriptionOfferDetails;
        if (productDetails != null) {
            subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();

            if (subscriptionOfferDetails != null) {
                Iterator iterator = subscriptionOfferDetails.iterator();
                while (iterator.hasNext()) {
                    ProductDetails.SubscriptionOfferDetails subscriptionOfferDetail = (ProductDetails.SubscriptionOfferDetails) iterator.next();
                    if (subscriptionOfferDetail.getBasePlanId().equals(basePlanId)) {
                        // Example: for a monthly base plan with offers whose first phases cost 0
                        // and 4990000 micros, isFreeTrial true returns the first offer and false
                        // returns the second.
                        long priceAmountMicros = ((ProductDetails.PricingPhase) subscriptionOfferDetail.getPricingPhases().getPricingPhaseList().get(0)).getPriceAmountMicros();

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

        // Also null when details have not been loaded yet or no offer matches.
        return null;
    }

    /**
     * Does nothing once productDetails holds entries. When billingClient.getConnectionState() is
     * neither 2 nor 1, it connects first and passes queryProducts as the task to run after a
     * successful setup.
     */
    public final void queryProducts() {
        if (productDetails == null || productDetails.isEmpty()) {
            if (billingClient.getConnectionState() != 2 && billingClient.getConnectionState() != 1) {
                // After a successful setup the callback calls queryProducts again, which then
                // checks the connection state anew.
                connectBillingClient(this::queryProducts);
            } else {
                QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
                QueryProductDetailsParams.Product.Builder builder2 = QueryProductDetailsParams.Product.newBuilder();
                String productType = "subs";
                builder2.setProductId("melnorex_plus_subscription");
                builder2.setProductType(productType);
                ImmutableList list = ImmutableList.of(builder2.build());
                if (list == null || list.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }

                // productType is the fixed string subs for the one product, so the set ends with a
                // single entry and neither exception is thrown.
                HashSet hashSet = new HashSet();
                Iterator it = list.listIterator(0);
                while (it.hasNext()) {
                    QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) it.next();
                    if (!"play_pass_subs".equals(productType)) {
                        hashSet.add(productType);
                    }
                }

                if (hashSet.size() <= 1) {
                    builder.setProductList(list);
                    QueryProductDetailsParams queryProductDetailsParams = builder.build();
                    // The callback runs asynchronously, so productDetails is still null or empty
                    // when queryProducts returns.
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, queryProductDetailsResult) -> {
                        if (billingResult.getResponseCode() == 0) {
                            // Replaces the cached list, after which getProductDetails and
                            // getOfferDetails can see the product.
                            productDetails = queryProductDetailsResult.getProductDetailsList();
                        } else {
                            LogHelper.logWarning("GoogleBillingApi", "Unable to query for product details");
                        }
                        // The pending callback runs whether or not the query succeeded.
                        if (pendingCallback != null) {
                            pendingCallback.run();
                            // Cleared after running so that a callback fires for one query only.
                            pendingCallback = null;
                        }
                    });
                } else {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
            }
        }
    }

    /**
     * Starts Play's purchase screen for one offer of productDetails. With an old purchase token it
     * replaces that subscription using replacementMode. Returns whether the screen could start; the
     * outcome arrives at the client's PurchasesUpdatedListener.
     */
    public final boolean launchBillingFlow(Activity activity, ProductDetails productDetails, String offerToken, String oldPurchaseToken, int replacementMode) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build()));
        // Without an old token the flow is a plain new purchase, and replacementMode is then
        // unused.
        if (oldPurchaseToken != null) {
            builder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken).setSubscriptionReplacementMode(replacementMode).build());
        }
        return billingClient.launchBillingFlow(activity, builder.build()).getResponseCode() == 0;
    }

    public final void connectBillingClient(Runnable onBillingClientConnected) {
        billingClient.startConnection(new BillingClientStateListener() {
            // Holds the caller's Runnable, set in the instance initializer; it may be null, in
            // which case a successful setup does nothing more.
            final Runnable task;

            {
                this.task = onBillingClientConnected;
            }

            @Override
            public final void onBillingSetupFinished(BillingResult billingResult) {
                // The task runs only when the response code is 0. Otherwise it is dropped with a
                // warning and is not retried here.
                if (billingResult.getResponseCode() == 0) {
                    if (this.task != null) {
                        this.task.run();
                    }
                } else {
                    LogHelper.logWarning("GoogleBillingApi", "Unable to start connection to Billing client");
                }
            }

            // Disconnects are not handled here; a later queryProducts call checks the connection
            // state and can start a new connection.
            @Override
            public final void onBillingServiceDisconnected() {
            }
        });
    }
}
