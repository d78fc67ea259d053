// Stand-in for the Dornetia paywall SDK's RestorationResult (no registry serves the SDK): the outcome
// a purchase controller reports for restoring purchases.
package com.dornetia.sdk.delegate

sealed class RestorationResult {
    class Restored : RestorationResult()

    data class Failed(private val error: Throwable?) : RestorationResult()
}
