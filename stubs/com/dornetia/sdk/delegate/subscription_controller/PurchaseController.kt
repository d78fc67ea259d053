// Stand-in for the Dornetia paywall SDK's PurchaseController (no registry serves the SDK): the app's
// own purchase and restore logic, which the SDK would call; the stand-in starts no purchase itself.
package com.dornetia.sdk.delegate.subscription_controller

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.dornetia.sdk.delegate.PurchaseResult
import com.dornetia.sdk.delegate.RestorationResult

interface PurchaseController {
    suspend fun purchase(activity: Activity, productDetails: ProductDetails, basePlanId: String?, offerId: String?): PurchaseResult

    suspend fun restorePurchases(): RestorationResult
}
