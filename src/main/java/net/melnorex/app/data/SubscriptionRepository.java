package net.melnorex.app.data;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.GoogleBillingApi;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.utilities.ClaimSubscriptionManager;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.billingstub.BillingStandIn;

import unnamed.DispatchRunnable;
import unnamed.SubscriptionTaskRunnable;

/**
 * A lazily created singleton. Its constructor builds the billing client on GoogleBillingApi and
 * starts a product query, so the first getInstance call has those side effects.
 */
public class SubscriptionRepository {
	public static SubscriptionRepository getInstance() {
		if (instance == null) {
			instance = new SubscriptionRepository();
		}

		return instance;
	}

	public static SubscriptionRepository instance;
	public final GoogleBillingApi billingApi;
	/** The same GoogleBillingApi under the name that the purchase tasks use. */
	public final GoogleBillingApi billing;
	/** Claims purchases for the account; claimQueue is the same manager under the name the profile update uses. */
	public final ClaimSubscriptionManager claimSubscriptionManager;
	public final ClaimSubscriptionManager claimQueue;
	public SubscriptionPurchaseListener purchaseListener;
	public ApiCallback apiCallback;
	public PurchasesUpdatedListener purchasesUpdatedListener;

	public SubscriptionRepository() {
		PurchasesUpdatedListener listener = new PurchasesUpdatedListener() {
			@Override
			public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
				LogHelper.logDebugTrace("Purchases updated: " + purchases);
				int responseCode = billingResult.getResponseCode();
				// A response code of 0 with a null purchase list takes the else branch and is
				// reported as a result that was not cancelled.
				if (responseCode == 0 && purchases != null) {
					// Purchases are submitted on a new thread, and a valid response updates the
					// stored user profile.
					Thread apiThread = new Thread(() -> {
						// Each purchase is claimed for the account; a claim that goes through refreshes the profile.
						ArrayList<SubscriptionTaskRunnable> claims = new ArrayList<>();
						for (Object purchase : purchases) {
							claims.add(claimPurchase(((Purchase) purchase).getPurchaseToken()));
						}
						// The listener hears the claims' result once they have run (the queue runs in order).
						SubscriptionPurchaseListener listener = purchaseListener;
						claimSubscriptionManager.executor.execute(() -> {
							if (listener == null) {
								return;
							}
							if (claims.stream().allMatch(claim -> claim.claimed)) {
								listener.onPurchaseUpdated();
							} else {
								listener.onPurchaseResult(false);
							}
						});
					});
					apiThread.setName("Melnorex Subscription API");
					apiThread.setPriority(Thread.MAX_PRIORITY);
					apiThread.start();
				} else {
					LogHelper.logWarning("SubscriptionRepository", "Purchase updated with response code: " + responseCode);

					// Response code 1 means the user canceled the purchase
					boolean isCancelled = responseCode == 1;

					if (purchaseListener != null) {
						purchaseListener.onPurchaseResult(isCancelled);
						// The listener is cleared only here, so it gets at most one failed or
						// cancelled result. The success path keeps it registered.
						purchaseListener = null;
					}
				}
			}
		};
		billing = billingApi = GoogleBillingApi.getInstance();
		claimQueue = claimSubscriptionManager = new ClaimSubscriptionManager(UserAccountData.getInstance(), UserAuthorizedApi.getInstance());
		Context context = MainApplication.appContext;
		BillingClient.Builder builder = BillingClient.newBuilder(context);
		builder.setListener(listener);
		builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());
		// Without the Play Store the billing stand-in answers, as for a user who has paid nothing.
		billingApi.billingClient = BillingStandIn.hasPlayStore(context) ? builder.build() : new BillingStandIn(listener);
		billingApi.queryProducts();
	}

	/** The monthly plan's free-trial offer, null when Play offers none. */
	public final ProductDetails.SubscriptionOfferDetails getMonthlyOffer() {
		return billingApi.getOfferDetails("melnorex-plus-subscription-monthly", true);
	}

	/** The monthly plan's paid offer, used when there is no trial. */
	public final ProductDetails.SubscriptionOfferDetails getMonthlyOfferFallback() {
		return billingApi.getOfferDetails("melnorex-plus-subscription-monthly", false);
	}

	public final ProductDetails.SubscriptionOfferDetails getYearlyOffer() {
		return billingApi.getOfferDetails("melnorex-plus-subscription-yearly", true);
	}

	public final ProductDetails.SubscriptionOfferDetails getYearlyOfferFallback() {
		return billingApi.getOfferDetails("melnorex-plus-subscription-yearly", false);
	}

	/** Opens Play's purchase screen for the offer; its outcome reaches listener. */
	public final void startPurchaseFlow(Activity activity, ProductDetails productDetails, String offerToken, SubscriptionPurchaseListener listener) {
		purchaseListener = listener;
		new DispatchRunnable(this, activity, productDetails, offerToken, (byte) 10).run();
	}

	/** Queues the claim of one purchase token for the signed-in account. */
	public final SubscriptionTaskRunnable claimPurchase(String purchaseToken) {
		SubscriptionTaskRunnable claim = new SubscriptionTaskRunnable(claimSubscriptionManager, false, purchaseToken, (byte) 1);
		claimSubscriptionManager.enqueue(claim);
		return claim;
	}

	/** Claims again the subscriptions that Play holds for this user, e.g. after a reinstall. */
	public final void restoreUserFramePlus(Activity activity) {
		billingApi.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), (billingResult, purchases) -> {
			for (Purchase purchase : purchases) {
				claimPurchase(purchase.getPurchaseToken());
			}
		});
	}

	/** The claim that is queued or running, null when none is. */
	public final Runnable getActiveClaim() {
		return claimQueue.activeClaim;
	}

	public static boolean isSubscriptionActive() {
		String state = UserAccountData.getInstance().preferences.getString("KEY_USER_SUBSCRIPTION_STATE", null);
		// A missing state counts as inactive. Only the exact string ACTIVE counts, so PENDING does
		// not.
		return state != null && state.equals("ACTIVE");
	}

	/** The name the gates use for {@link #hasActiveSubscription()}. */
	public static boolean isSubscribed() {
		return hasActiveSubscription();
	}

	public static boolean hasActiveSubscription() {
		return UserAccountData.getInstance().isSignedInWithAccount() && isSubscriptionActive();
	}
}
