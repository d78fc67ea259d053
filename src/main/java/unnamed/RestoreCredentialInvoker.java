/*
 * Kotlin Function0 that passes a held executor, callback and credential response to a static
 * helper and returns that helper's result. Kind 0 uses h on the restore credential controller and
 * any other kind uses g on ResponseUtils; both receive the same three values.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class RestoreCredentialInvoker implements Function0 {
    public final byte kind;
    public final Executor executor;
    public final CredentialManagerCallback callback;
    public final GetCredentialResponse response;

    public RestoreCredentialInvoker(Executor executor, CredentialManagerCallback credentialManagerCallback, GetCredentialResponse getCredentialResponse, byte kind) {
        this.kind = kind;
        this.executor = executor;
        this.callback = credentialManagerCallback;
        this.response = getCredentialResponse;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CredentialProviderGetRestoreCredentialController.h(this.executor, this.callback, this.response);
            default:
                return ResponseUtils.Companion.g(this.executor, this.callback, this.response);
        }
    }
}
