/*
 * Flushes pending delivery entries by taking a snapshot of the store under its lock, reporting the
 * count, and then handling each entry in the order its delivery guarantee sets. Along the way it
 * cancels the entry's unique WorkManager work by key when a WorkManager is present. Errors for one
 * entry go to onError and the loop goes on, while cancellation propagates. onFinished gets the
 * number of entries that reached onDelivered.
 */
package io.customer.sdk.data.store

import androidx.concurrent.futures.await
import java.util.concurrent.CancellationException
import kotlin.concurrent.withLock

internal suspend fun PendingDeliveryFlusher.flush(
    callbacks: PendingDeliveryFlusher.Callbacks,
    guarantee: PendingDeliveryFlusher.DeliveryGuarantee,
    entryAction: (PendingDeliveryStore.PendingDeliveryEntry) -> Unit
) {
    // Any failure, cancellation included, ends the flush and is rethrown to the caller
    runCatching {
        val entries = store.lock.withLock { store.entries() }
        callbacks.onCount(entries.size)
        // runCatching is inline, so this returns from flush itself, and onFinished is not called
        // when there are no entries.
        if (entries.isEmpty()) {
            return
        }

        val workManager = workManagerProvider.get()
        var completedCount = 0

        entries.forEach { entry ->
            suspend fun cancelWorker() {
                if (workManager != null) {
                    workManager.cancelUniqueWork(entry.key).result.await()
                    callbacks.onCancelled(entry)
                }
            }

            try {
                when (guarantee) {
                    // The worker is cancelled before the action runs; if the key is then
                    // unavailable, the entry is skipped and not counted.
                    PendingDeliveryFlusher.DeliveryGuarantee.EXACTLY_ONCE -> {
                        cancelWorker()
                        if (!store.isAvailable(entry.key)) {
                            return@forEach
                        }
                        entryAction(entry)
                    }
                    PendingDeliveryFlusher.DeliveryGuarantee.AT_MOST_ONCE -> {
                        // The action runs and the key is released first, so a failed cancel
                        // afterwards is swallowed and the entry still counts as delivered.
                        entryAction(entry)
                        store.release(entry.key)
                        try {
                            cancelWorker()
                        } catch (cancelled: CancellationException) {
                            throw cancelled
                        } catch (exception: Exception) {
                            // a failed cancel does not fail the delivery
                        }
                    }
                }
                callbacks.onDelivered(entry)
                completedCount += 1
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (exception: Exception) {
                callbacks.onError(entry, exception)
            }
        }
        callbacks.onFinished(completedCount)
    }.getOrThrow()
}
