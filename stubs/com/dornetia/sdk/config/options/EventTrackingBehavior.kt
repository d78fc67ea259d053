// Stand-in for the Dornetia paywall SDK's EventTrackingBehavior (no registry serves the SDK): whether
// the SDK may track the user's events.
package com.dornetia.sdk.config.options

enum class EventTrackingBehavior {
    ALL,
    NONE
}
