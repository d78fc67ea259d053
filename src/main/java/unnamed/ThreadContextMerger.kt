/*
 * Folds coroutine context elements into a child context, merging each copyable element with any
 * same-key element still held in leftover.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CopyableThreadContextElement

class ThreadContextMerger(
    val leftover: Ref.ObjectRef<CoroutineContext>,
    val copyElements: Boolean
) : Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {

    override fun invoke(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        if (element !is CopyableThreadContextElement<*>) {
            return context.plus(element)
        }
        if (leftover.element.get(element.key) == null) {
            // With no matching key in leftover, the element is added, passed through r() first
            // when copyElements is true.
            return context.plus(if (copyElements) element.r() else element)
        }

        val overwriting = leftover.element.get(element.key)!!
        // Removing the key leaves in leftover only the elements the fold never matched.
        leftover.element = leftover.element.minusKey(element.key)
        return context.plus(element.mergeForChild(overwriting))
    }
}
