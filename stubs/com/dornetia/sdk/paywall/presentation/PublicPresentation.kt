// Stand-in for the Dornetia paywall SDK's register (com.dornetia.sdk.paywall.presentation), which no
// registry serves. It records the placement on the Dornetia stand-in and, as no paywall can be
// shown here, reports on the main thread that the placement ended without a purchase: skipped as
// subscribed when the status the app set holds an entitlement, otherwise closed; an empty event name
// is reported as an error.
package com.dornetia.sdk.paywall.presentation

import android.os.Handler
import android.os.Looper
import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.paywall.presentation.internal.state.PaywallSkippedReason

fun Dornetia.register(event: String, params: Map<String, Any?>? = null, handler: PaywallPresentationHandler? = null) {
    if (event.isBlank()) {
        val error = IllegalArgumentException("A placement needs an event name")
        handler?.errorHandler?.let { onError -> Handler(Looper.getMainLooper()).post { onError(error) } }
        return
    }
    placements.add(Dornetia.Placement(event))
    val reason = if (entitlements.isNotEmpty()) PaywallSkippedReason.UserIsSubscribed else PaywallSkippedReason.Closed
    handler?.skipHandler?.let { onSkip -> Handler(Looper.getMainLooper()).post { onSkip(reason) } }
}
