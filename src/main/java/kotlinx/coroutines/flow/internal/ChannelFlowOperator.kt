package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.foldCopies
import kotlinx.coroutines.internal.threadContextElements
import unnamed.SwitchFunction2

/**
 * Operator over the upstream flow `o`. Subclasses implement `h` to collect upstream into a given
 * collector, either directly or through the producer channel.
 */
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField val o: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    abstract suspend fun h(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        // fast path when channel creation was optimized away
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            // Look at additional context elements -- use baseline context if there are none to avoid extra allocations
            val collectContext = coroutineContext
            // The fold over `context` decides the merge: a plain context sum, or foldCopies to
            // combine the collector's and the operator's contexts.
            val newContext = if (!(context.fold<Any?>(false, SwitchFunction2(4.toByte())) as Boolean)) {
                collectContext + context
            } else {
                foldCopies(collectContext, context, false)
            }
            // The context is unchanged, so collect upstream in place with no channel and no
            // context switch.
            if (newContext == collectContext) return h(collector)
            // And if the resulting dispatcher did not change we can optimize further and just perform collection in this coroutine
            // in this case we plug given collector into the chain and avoid any additional dispatches.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Sending and no-op collectors are passed through as they are. Any other collector
                // is wrapped so that its emissions run back in collectContext.
                val undispatchedCollector =
                    if (collector !is SendingCollector<*> && collector !is NopCollector) {
                        UndispatchedContextCollector(collector, collectContext)
                    } else {
                        collector
                    }
                // The interceptor is the same, so switch context without a dispatch and install
                // the thread context elements of newContext for the duration.
                return withContextUndispatched(
                    newContext,
                    undispatchedCollector,
                    threadContextElements(newContext)
                ) { h(it) }
            }
        }
        // Fallback manually if above optimizations did not apply
        super.collect(collector)
    }

    // Slow path: collects into the channel of the producer scope
    final override suspend fun collectTo(scope: ProducerScope<T>) =
        h(SendingCollector(scope))

    /**
     * Renders as the upstream followed by "-> " and the channel flow description.
     */
    final override fun toString(): String = "$o -> ${super.toString()}"
}
