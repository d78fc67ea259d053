// Stand-in for the Dornetia paywall SDK's PaywallSkippedReason (no registry serves the SDK): why a
// registered placement ended without a paywall purchase.
package com.dornetia.sdk.paywall.presentation.internal.state

sealed class PaywallSkippedReason {
    /** The user already holds an entitlement, so no paywall is needed. */
    object UserIsSubscribed : PaywallSkippedReason()

    /** No paywall can be shown here, so the placement ends as if the user closed it unpaid. */
    object Closed : PaywallSkippedReason()
}
