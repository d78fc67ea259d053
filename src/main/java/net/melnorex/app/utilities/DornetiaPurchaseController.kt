/*
 * Bridges the paywall SDK's purchase and restore requests to the app's own repositories, turning
 * their callbacks into suspend results. purchase looks up the offer token for the requested base
 * plan and offer, installs a listener on the SubscriptionRepository singleton, then starts the
 * purchase on a separate thread and suspends until the listener reports. restorePurchases suspends
 * on a profile request instead. In both methods an AtomicBoolean lets only the first callback
 * resume the continuation.
 */
package net.melnorex.app.utilities

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.dornetia.sdk.delegate.PurchaseResult
import com.dornetia.sdk.delegate.RestorationResult
import com.dornetia.sdk.delegate.subscription_controller.PurchaseController
import kotlinx.coroutines.suspendCancellableCoroutine
import net.melnorex.app.api.ApiCallback
import net.melnorex.app.api.model.ApiResponse
import net.melnorex.app.data.SubscriptionPurchaseListener
import net.melnorex.app.data.SubscriptionRepository
import net.melnorex.app.data.UserRepository
import unnamed.DispatchRunnable
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Controller pro vykonání nákupu skrze Dornetia
 */
class DornetiaPurchaseController : PurchaseController {

    /**
     * Both ids are compared with ==, so a null offerId matches only an entry whose offerId is also
     * null, which is the plain base plan. For example, base plan "monthly" with offer null skips
     * any promotional offer on "monthly". A product with no subscription offers fails at once,
     * without starting a purchase.
     */
    override suspend fun purchase(activity: Activity, productDetails: ProductDetails, basePlanId: String?, offerId: String?): PurchaseResult {
        // Find the pre-selected offer token for the Dornetia-passed plan/offer
        val matchingOfferToken = productDetails.subscriptionOfferDetails
            ?.firstOrNull { offer ->
                offer.basePlanId == basePlanId && offer.offerId == offerId
            }
            ?.offerToken
            ?: return PurchaseResult.Failed("No matching offer for ${productDetails.productId} (basePlan=$basePlanId, offer=$offerId)")

        return suspendCancellableCoroutine { cont ->
            val finished = AtomicBoolean(false)
            val listener = object : SubscriptionPurchaseListener {
                // A cancel reported on its own ends the purchase as cancelled by the user.
                override fun onPurchaseCancelled() { onPurchaseResult(true)
                }

                override fun onPurchaseUpdated() {
                    // The repository may report both an update and a result for one purchase. The
                    // flag makes the first report win, because resuming a continuation twice
                    // throws IllegalStateException.
                    if (finished.compareAndSet(false, true)) {
                        cont.resume(PurchaseResult.Purchased())
                    }
                }

                override fun onPurchaseResult(cancelledByUser: Boolean) {
                    if (finished.compareAndSet(false, true)) {
                        cont.resume(
                            if (cancelledByUser) PurchaseResult.Cancelled() else PurchaseResult.Failed("Purchase failed")
                        )
                    }
                }
            }

            // Assigning the listener on the shared singleton replaces any listener that a previous
            // call left there.
            val repository = SubscriptionRepository.getInstance().apply {
                purchaseListener = listener
            }
            // Nákup běží ve vlastním vlákně
            val thread = Thread(DispatchRunnable(repository, activity, productDetails, matchingOfferToken, 10))
            thread.name = "Example Subscription API"
            thread.priority = 10
            thread.start()
        }
    }

    override suspend fun restorePurchases(): RestorationResult {
        return suspendCancellableCoroutine { cont ->
            val finished = AtomicBoolean(false)
            // Restore by requesting the current profile
            UserRepository.instance.requestProfile(object : ApiCallback<Any?> {
                // Any successful profile response counts as a restore, and the response body is
                // not read.
                override fun onResponse(r: ApiResponse<Any?>) {
                    if (finished.compareAndSet(false, true)) {
                        cont.resume(if (r.isSuccessful) RestorationResult.Restored() else RestorationResult.Failed(Throwable("Failed to restore purchases")))
                    }
                }
            }, false)
        }
    }
}
