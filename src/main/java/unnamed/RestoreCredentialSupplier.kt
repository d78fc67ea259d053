/*
 * Wraps a Play Services credential call as a no-argument function, with executor, callback and ref
 * all passed on unchanged. Type 0 goes to the create-restore-credential controller's j and type 1
 * to the get-restore-credential controller's f. Any other type goes to a
 * CredentialProviderPlayServicesImpl helper, and whatever the call returns is returned.
 */
package unnamed

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

class RestoreCredentialSupplier(private val executor: Executor, private val callback: CredentialManagerCallback<*, *>,private val ref: Ref.ObjectRef<Any?>, private val type: Byte):() -> Any? {
    override fun invoke(): Any? {
        when(type) {
            0.toByte() -> return CredentialProviderCreateRestoreCredentialController.j(executor, callback, ref)
            1.toByte() -> return CredentialProviderGetRestoreCredentialController.f(executor, callback, ref)
        }
        return CredentialProviderPlayServicesImpl.`$r8$lambda$_y5WH3MEXM44F4UiflADvlnUoCA`(executor, callback, ref)
    }

}
