/*
 * Serves as a two-argument function whose behavior depends on kind. Kind 0 is a fold step that
 * stores each coroutine context element into a shared array at a shared index, and any other kind
 * hands its slots and arguments to IdentityPersistenceInterceptor.
 */
package unnamed

import com.dornetia.sdk.identity.IdentityPersistenceInterceptor
import com.dornetia.sdk.misc.primitives.Reducer
import com.dornetia.sdk.misc.primitives.StateActor
import com.dornetia.sdk.storage.Storage

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class DispatchFunction22(val first: Any?, val second: Any?, val kind: Byte) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (this.kind.toInt()) {
            0 -> {
                val contexts = this.first as Array<CoroutineContext?>
                val index = this.second as Ref.IntRef
                val element = p1 as CoroutineContext.Element
                // The post-increment writes at the current index, so the array must have at least
                // as many slots as there are elements folded into it.
                contexts[index.element++] = element
                return Unit
            }
            else -> {
                return IdentityPersistenceInterceptor.a(this.first as StateActor<*>, this.second as Storage, p0 as Reducer<*>, p1 as Function1<Any?, Unit>)
            }
        }
    }
}
