// Stand-in for the Dornetia paywall SDK's PaywallPresentationHandler (no registry serves the SDK):
// holds the caller's handlers for a placement that ends skipped or in error.
package com.dornetia.sdk.paywall.presentation

import com.dornetia.sdk.paywall.presentation.internal.state.PaywallSkippedReason

class PaywallPresentationHandler {
    internal var skipHandler: ((PaywallSkippedReason) -> Unit)? = null
    internal var errorHandler: ((Throwable) -> Unit)? = null

    fun onSkip(handler: (PaywallSkippedReason) -> Unit) {
        skipHandler = handler
    }

    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }
}
