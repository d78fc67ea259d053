// Stand-in for the Dornetia paywall SDK's PurchaseResult (no registry serves the SDK): the outcome a
// purchase controller reports for one purchase.
package com.dornetia.sdk.delegate

sealed class PurchaseResult {
    class Purchased : PurchaseResult()

    class Cancelled : PurchaseResult()

    data class Failed(private val error: String) : PurchaseResult()
}
