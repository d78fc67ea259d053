/*
 * Compares values for sorting in one of two ways chosen by kind: kind 0 passes the shared
 * reference and both byte arrays to Cbor.a, and any other kind orders the buttons of a toggle
 * group.
 */
package unnamed

import androidx.credentials.webauthn.Cbor

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonGroup
import com.google.android.material.button.MaterialButtonToggleGroup

import kotlin.jvm.internal.Ref

class SortingComparator(val kind: Byte, val target: Any?) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind.toInt()) {
            0 -> return Cbor.a(target as Ref.ObjectRef<*>, o1 as ByteArray, o2 as ByteArray)
            else -> {
                val group = target as MaterialButtonToggleGroup
                val groupConstant = MaterialButtonGroup.B
                val button = o1 as MaterialButton
                val other = o2 as MaterialButton
                // Order by checked state, then pressed state, then position in the group
                var order = button.C.compareTo(other.C)
                if (order == 0) {
                    // Ties fall through: for equal C values, unpressed buttons sort before pressed
                    // ones, and if still equal, buttons at child indices 1 and 3 compare negative.
                    order = button.isPressed.compareTo(other.isPressed)
                    if (order == 0) {
                        order = group.indexOfChild(button).compareTo(group.indexOfChild(other))
                    }
                }

                return order
            }
        }
    }
}
