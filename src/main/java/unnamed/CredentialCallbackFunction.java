/*
 * Adapts a credential-manager callback into a no-argument Kotlin function, so framework code can
 * invoke it later as a deferred step. invoke passes the stored callback to one of five static
 * methods on the framework implementation and returns whatever that method returns.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialProviderFrameworkImpl;

import kotlin.jvm.functions.Function0;

public final class CredentialCallbackFunction implements Function0 {
    // Selects which action this instance performs.
    public final byte kind;
    public final CredentialManagerCallback callback;

    public CredentialCallbackFunction(CredentialManagerCallback credentialManagerCallback, byte kind) {
        this.kind = kind;
        this.callback = credentialManagerCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte kind = this.kind;
        CredentialManagerCallback credentialManagerCallback = this.callback;
        // Kinds 0 to 3 map to fixed methods. Kind 4 and any other byte, including negatives, reach
        // the default branch.
        switch (kind) {
            case 0:
                return CredentialProviderFrameworkImpl.a(credentialManagerCallback);
            case 1:
                return CredentialProviderFrameworkImpl.b(credentialManagerCallback);
            case 2:
                return CredentialProviderFrameworkImpl.d(credentialManagerCallback);
            case 3:
                return CredentialProviderFrameworkImpl.e(credentialManagerCallback);
            default:
                return CredentialProviderFrameworkImpl.c(credentialManagerCallback);
        }
    }
}
