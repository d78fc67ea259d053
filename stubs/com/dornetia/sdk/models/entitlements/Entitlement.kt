// Stand-in for the Dornetia paywall SDK's Entitlement (no registry serves the SDK): a named right,
// such as "plus" or "premium", held by an active subscription status.
package com.dornetia.sdk.models.entitlements

data class Entitlement(private val id: String)
