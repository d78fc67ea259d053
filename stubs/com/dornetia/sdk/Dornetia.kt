// Stand-in for com.dornetia.sdk.Dornetia, the entry point of the Dornetia paywall SDK, which no
// registry serves. It keeps what the app hands it (user id, user attributes, subscription status)
// and the placements the app registers. It shows no paywall, starts no purchase and grants
// nothing: its entitlements are only those of the status the app sets from the server's profile
// (DornetiaManager.syncSubscriptionStatus).
package com.dornetia.sdk

import com.dornetia.sdk.models.entitlements.Entitlement
import com.dornetia.sdk.models.entitlements.SubscriptionStatus

class Dornetia private constructor() {

    /** One registered placement: its event name. */
    data class Placement(val event: String)

    var userId: String? = null
        internal set

    /** Attributes set by the app, cleared on reset and when another user is identified. */
    val userAttributes: MutableMap<String, Any?> = LinkedHashMap()

    private var subscriptionStatus: SubscriptionStatus = SubscriptionStatus.Inactive

    /** Placements registered so far, oldest first. */
    val placements: MutableList<Placement> = ArrayList()

    /** The entitlements of the current status; empty unless the app set an active status. */
    val entitlements: Set<Entitlement>
        get() = (subscriptionStatus as? SubscriptionStatus.Active)?.entitlements ?: emptySet()

    fun setSubscriptionStatus(status: SubscriptionStatus) {
        subscriptionStatus = status
    }

    /** Forgets the user: identity, attributes and the placements registered for them. */
    fun reset() {
        userId = null
        userAttributes.clear()
        placements.clear()
    }

    companion object {
        @JvmStatic
        val instance: Dornetia by lazy { Dornetia() }
    }
}
