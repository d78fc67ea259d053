// Stand-in for the Dornetia paywall SDK's PaywallPresentationHandler (no registry serves the SDK):
// holds the caller's handlers for a placement that ends skipped or in error.
package com.dornetia.sdk.paywall.presentation

import com.dornetia.sdk.paywall.presentation.internal.state.PaywallSkippedReason

class PaywallPresentationHandler {
    internal var skipHandler: ((PaywallSkippedReason) -> Unit)? = null
        private set
    internal var errorHandler: ((Throwable) -> Unit)? = null
        private set

    fun onSkip(handler: (PaywallSkippedReason) -> Unit) {
        skipHandler = handler
    }

    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }
}
