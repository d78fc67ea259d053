// Stand-in for the Dornetia paywall SDK's SubscriptionStatus (no registry serves the SDK): either
// inactive, or active with the entitlements the app's server granted.
package com.dornetia.sdk.models.entitlements

sealed class SubscriptionStatus {
    object Inactive : SubscriptionStatus()

    data class Active(val entitlements: Set<Entitlement>) : SubscriptionStatus()
}
