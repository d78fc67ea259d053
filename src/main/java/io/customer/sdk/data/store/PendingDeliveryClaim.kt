package io.customer.sdk.data.store

import io.customer.messagingpush.store.PendingPushDeliveryMetric
import kotlin.concurrent.withLock

internal suspend fun PendingDeliveryStore.claimSendRestore(
    metric: PendingPushDeliveryMetric,
    shouldRetry: (Result<Unit>) -> Boolean,
    send: suspend () -> Result<Unit>
): PendingDeliveryResult {
    val key = metric.key
    // Only an available key is sent; otherwise the store entry decides the result.
    if (!isAvailable(key)) {
        // Not claimable: either someone else took it, or it is still waiting in the store
        val entry = lock.withLock {
            entries().find { it.key == key }
        }
        // With no entry left, another caller claimed it; an entry still present can be retried
        // later.
        return if (entry == null) {
            PendingDeliveryResult.AlreadyClaimed
        } else {
            PendingDeliveryResult.Retryable(null)
        }
    }
    val result = send()
    return when {
        // A delivered or failed metric leaves the store; a retryable one is released for a later try.
        result.isSuccess -> {
            remove(metric)
            PendingDeliveryResult.Delivered
        }
        shouldRetry(result) -> {
            release(key)
            PendingDeliveryResult.Retryable(result)
        }
        else -> {
            remove(metric)
            PendingDeliveryResult.Failed(result)
        }
    }
}
