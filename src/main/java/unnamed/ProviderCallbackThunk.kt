/*
 * Defers a call to CredentialProviderController's static helpers with the captured function and
 * ref; kind 0 selects b, every other kind selects a.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ProviderCallbackThunk(
    val function: Function1<*, *>,
    val ref: Ref.ObjectRef<*>,
    val kind: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind.toInt()) {
            0 -> androidx.credentials.playservices.controllers.CredentialProviderController.b(function, ref)
            else -> androidx.credentials.playservices.controllers.CredentialProviderController.a(function, ref)
        }
}
