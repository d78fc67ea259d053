/*
 * Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing 8.0.0) where
 * the Play Store is not installed, as on this machine's Robolectric host. SubscriptionRepository
 * uses it instead of the library's client when hasPlayStore is false. It answers as the Play Store
 * would for a user who has paid nothing: it owns no purchases, lists the subscription products of
 * its own catalogue (PLANS) with a paid offer and, where a plan has a trial period, a free-trial
 * offer per base plan, and ends every billing flow with USER_CANCELED. Only a test's own call to
 * setTestPurchase makes the next billing flow end with a purchase, of the offer the app launched.
 * The product and base plan of the purchases its flows completed are Google Play's record that the
 * server stand-in reads for a claimed purchase token, as the server asks Google Play.
 */
package net.melnorex.billingstub;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.UnfetchedProduct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BillingStandIn extends BillingClient {
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";
    public static final String FREE_TRIAL_OFFER_ID = "free-trial";

    /**
     * One base plan of a subscription product: its billing period and price (ISO 8601 period,
     * micro-units of currencyCode) and the free trial period its trial offer starts with, or null
     * when the plan offers no trial.
     */
    public static final class BasePlan {
        public final String productId;
        public final String basePlanId;
        public final String billingPeriod;
        public final long priceAmountMicros;
        public final String freeTrialPeriod;

        public BasePlan(String productId, String basePlanId, String billingPeriod, long priceAmountMicros, String freeTrialPeriod) {
            this.productId = productId;
            this.basePlanId = basePlanId;
            this.billingPeriod = billingPeriod;
            this.priceAmountMicros = priceAmountMicros;
            this.freeTrialPeriod = freeTrialPeriod;
        }
    }

    /** The stand-in's own settings: the currency of its prices and the plans it lists. */
    public static String currencyCode = "EUR";
    public static final List<BasePlan> PLANS = new ArrayList<>(Arrays.asList(
            new BasePlan("melnorex_plus_subscription", "melnorex-plus-subscription-monthly", "P1M", 4_990_000L, "P7D"),
            new BasePlan("melnorex_plus_subscription", "melnorex-plus-subscription-yearly", "P1Y", 49_990_000L, "P14D")));

    /** The plan (product and base plan) of each purchase that a billing flow completed, by its purchase token. */
    private static final Map<String, BasePlan> BASE_PLANS = new ConcurrentHashMap<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Purchase> ownedPurchases = new ArrayList<>();
    private int connectionState = ConnectionState.DISCONNECTED;
    private String testPurchaseToken;

    public BillingStandIn(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** True when the Play Store app, which the library's client binds to, is installed. */
    public static boolean hasPlayStore(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * For tests only: the next billing flow ends with a purchase of the offer it launched, under
     * this purchase token, instead of USER_CANCELED, once.
     */
    public void setTestPurchase(String purchaseToken) {
        testPurchaseToken = purchaseToken;
    }

    /** The plan (product and base plan) that a billing flow bought under this purchase token, or null when none did. */
    public static BasePlan purchasedPlan(String purchaseToken) {
        return BASE_PLANS.get(purchaseToken);
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // A closed client cannot be used again, as with the library's client.
        if (connectionState == ConnectionState.CLOSED) {
            mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR, "Client is already closed")));
            return;
        }
        connectionState = ConnectionState.CONNECTED;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!isReady()) {
            mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"),
                    QueryProductDetailsResult.create(new ArrayList<>(), new ArrayList<>())));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        List<UnfetchedProduct> unfetched = new ArrayList<>();
        try {
            // Billing 8.0.0 publishes the requested products and each one's id and type only
            // through these accessors.
            for (Object item : params.zza()) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) item;
                ProductDetails details = ProductType.SUBS.equals(product.zzb()) ? productDetails(product.zza()) : null;
                if (details != null) {
                    found.add(details);
                } else {
                    unfetched.add(UnfetchedProduct.fromJson(new JSONObject().put("productId", product.zza())
                            .put("type", product.zzb()).put("statusCode", UnfetchedProduct.StatusCode.PRODUCT_NOT_FOUND).toString()));
                }
            }
        } catch (JSONException | ReflectiveOperationException e) {
            mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.ERROR, e.toString()),
                    QueryProductDetailsResult.create(new ArrayList<>(), new ArrayList<>())));
            return;
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), QueryProductDetailsResult.create(found, unfetched)));
    }

    /** The details of one subscription product of PLANS, or null when PLANS holds none of it. */
    private ProductDetails productDetails(String productId) throws JSONException, ReflectiveOperationException {
        JSONArray offers = new JSONArray();
        for (BasePlan plan : PLANS) {
            if (!plan.productId.equals(productId)) {
                continue;
            }
            JSONObject paidPhase = pricingPhase(plan.billingPeriod, plan.priceAmountMicros, ProductDetails.RecurrenceMode.INFINITE_RECURRING, 0);
            offers.put(offer(plan, "", new JSONArray().put(paidPhase)));
            if (plan.freeTrialPeriod != null) {
                JSONObject trialPhase = pricingPhase(plan.freeTrialPeriod, 0L, ProductDetails.RecurrenceMode.FINITE_RECURRING, 1);
                offers.put(offer(plan, FREE_TRIAL_OFFER_ID, new JSONArray().put(trialPhase).put(paidPhase)));
            }
        }
        if (offers.length() == 0) {
            return null;
        }
        JSONObject json = new JSONObject().put("productId", productId).put("type", ProductType.SUBS)
                .put("title", productId).put("name", productId).put("description", "")
                .put("subscriptionOfferDetails", offers);
        // ProductDetails has no public constructor; the library builds it from this JSON.
        Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
        constructor.setAccessible(true);
        return constructor.newInstance(json.toString());
    }

    private static JSONObject offer(BasePlan plan, String offerId, JSONArray pricingPhases) throws JSONException {
        return new JSONObject().put("basePlanId", plan.basePlanId).put("offerId", offerId)
                .put("offerIdToken", offerToken(plan.productId, plan.basePlanId, offerId))
                .put("pricingPhases", pricingPhases).put("offerTags", new JSONArray());
    }

    private static String offerToken(String productId, String basePlanId, String offerId) {
        return "standin:" + productId + ":" + basePlanId + ":" + offerId;
    }

    private static JSONObject pricingPhase(String billingPeriod, long priceAmountMicros, int recurrenceMode, int billingCycleCount) throws JSONException {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currencyCode));
        String formattedPrice = format.format(BigDecimal.valueOf(priceAmountMicros, 6));
        return new JSONObject().put("billingPeriod", billingPeriod).put("priceCurrencyCode", currencyCode)
                .put("formattedPrice", formattedPrice).put("priceAmountMicros", priceAmountMicros)
                .put("recurrenceMode", recurrenceMode).put("billingCycleCount", billingCycleCount);
    }

    /**
     * Checks that the flow names offers of this stand-in's catalogue, answers OK as the library does
     * when its purchase screen opens, and then reports the outcome to the PurchasesUpdatedListener:
     * a purchase of the launched offer's product and base plan when a test let one through, otherwise
     * USER_CANCELED.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        }
        // Billing 8.0.0 publishes the flow's products and offer tokens only through these accessors.
        List<?> productParams = params.zzk();
        if (productParams == null || productParams.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "No product in the billing flow");
        }
        BasePlan plan = null;
        for (Object item : productParams) {
            BillingFlowParams.ProductDetailsParams detailsParams = (BillingFlowParams.ProductDetailsParams) item;
            plan = planOf(detailsParams.zza().getProductId(), detailsParams.zzb());
            if (plan == null) {
                return result(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown offer " + detailsParams.zzb());
            }
        }
        if (testPurchaseToken != null) {
            final Purchase purchase;
            try {
                purchase = new Purchase(new JSONObject().put("productIds", new JSONArray().put(plan.productId))
                        .put("purchaseToken", testPurchaseToken).put("purchaseState", 1).toString(), "");
            } catch (JSONException e) {
                return result(BillingResponseCode.ERROR, e.toString());
            }
            BASE_PLANS.put(testPurchaseToken, plan);
            testPurchaseToken = null;
            ownedPurchases.add(purchase);
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), new ArrayList<>(Arrays.asList(purchase))));
        } else {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    /** The base plan of PLANS whose offer this token names, or null when none does. */
    private static BasePlan planOf(String productId, String offerToken) {
        for (BasePlan plan : PLANS) {
            if (plan.productId.equals(productId) && (offerToken(productId, plan.basePlanId, "").equals(offerToken)
                    || plan.freeTrialPeriod != null && offerToken(productId, plan.basePlanId, FREE_TRIAL_OFFER_ID).equals(offerToken))) {
                return plan;
            }
        }
        return null;
    }

    /** The purchases that billing flows of this client completed; none unless a test set one. */
    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        final List<Purchase> purchases = new ArrayList<>(ownedPurchases);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(
                isReady() ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"),
                isReady() ? purchases : new ArrayList<>()));
    }

    /** OK for a purchase that a billing flow of this client completed, ITEM_NOT_OWNED for any other token. */
    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean owned = ownedPurchases.stream().anyMatch(purchase -> purchase.getPurchaseToken().equals(params.getPurchaseToken()));
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(owned ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No Play Store purchase")));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        mainHandler.post(() -> listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "No Play Store purchase"), params.getPurchaseToken()));
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No Play Store");
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No Play Store");
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No Play Store");
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No Play Store");
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
        mainHandler.post(() -> listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No Play Store"), null));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        mainHandler.post(() -> listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No Play Store"), null));
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        mainHandler.post(() -> listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No Play Store"), null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        mainHandler.post(() -> listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No Play Store")));
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        mainHandler.post(() -> listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No Play Store")));
    }
}
