/*
 * A Runnable that passes a stored callback and result holder to one of four credential controller
 * helpers, picked by the kind byte given at construction. run() does nothing beyond that choice.
 */
package unnamed

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController
import kotlin.jvm.internal.Ref

class CredentialDispatchTask(
    val callback: CredentialManagerCallback<*, *>,
    val result: Ref.ObjectRef<*>,
    val kind: Byte
) : Runnable {

    override fun run() {
        // Kinds 0, 1 and 2 each have their own branch. Every other value, negative ones included,
        // goes to the signal-state helper.
        when(kind.toInt()) {
            0 -> CredentialProviderCreateRestoreCredentialController.h(callback, result)
            1 -> CredentialProviderGetRestoreCredentialController.k(callback, result)
            2 -> CredentialProviderPlayServicesImpl.`$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o`(callback, result)
            else -> SignalCredentialStateController.f(callback, result)
        }
    }
}
