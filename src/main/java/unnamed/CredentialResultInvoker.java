/*
 * Wraps an executor, a credential-manager callback and a GetCredentialException as a no-argument
 * Kotlin function, so the failure can be delivered when the function is invoked. invoke returns
 * whatever the chosen helper returns. Kind 0 goes to the digital-credential controller's static d,
 * and any other kind goes to method i reached through a ResponseUtils.Companion reference. All
 * three stored values are passed through unchanged.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class CredentialResultInvoker implements Function0 {
    /**
     * 0 selects the digital-credential controller path; any other value selects the ResponseUtils
     * path.
     */
    public final byte kind;
    public final Executor executor;
    public final CredentialManagerCallback callback;
    public final GetCredentialException exception;

    public CredentialResultInvoker(Executor executor, CredentialManagerCallback credentialManagerCallback, GetCredentialException getCredentialException, byte kind) {
        this.kind = kind;
        this.executor = executor;
        this.callback = credentialManagerCallback;
        this.exception = getCredentialException;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte kind = this.kind;
        GetCredentialException getCredentialException = this.exception;
        CredentialManagerCallback credentialManagerCallback = this.callback;
        Executor executor = this.executor;
        switch (kind) {
            case 0:
                return CredentialProviderGetDigitalCredentialController.d(executor, credentialManagerCallback, getCredentialException);
            default:
                ResponseUtils.Companion companion = null;
                return companion.i(executor, credentialManagerCallback, getCredentialException);
        }
    }
}
