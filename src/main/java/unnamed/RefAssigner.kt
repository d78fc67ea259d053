/*
 * Kind 0 hands the holder and a list to AmbiguousColumnResolver and returns its result. Any other
 * kind stores a JsonElement in the holder and returns Unit.
 */
package unnamed

import androidx.room.AmbiguousColumnResolver
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonElement

class RefAssigner(private val holder: Ref.ObjectRef<Any?>, private val kind: Byte): Function1<Any?, Any?>
{
    override fun invoke(v: Any?): Any?
    {
        when (kind.toInt())
        {
            0 ->
            {
                return AmbiguousColumnResolver.c(holder, v as List<*>)
            }

            else ->
            {
                holder.element = v as JsonElement
            }
        }

        return Unit
    }
}
