/*
 * Bridges a Kotlin one-argument function to the Play Services credential provider. When called
 * with a ClearCredentialStateResponse, it forwards that response, together with the cancellation
 * signal, executor and Credential Manager callback captured at construction, to a static handler
 * of CredentialProviderPlayServicesImpl and returns whatever that handler returns.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.identitycredentials.ClearCredentialStateResponse;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class ClearCredentialStateCallback implements Function1 {
    public final Executor executor;
    public final CredentialManagerCallback callback;
    public final CancellationSignal cancellationSignal;

    public ClearCredentialStateCallback(CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback credentialManagerCallback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = credentialManagerCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CancellationSignal cancellationSignal = this.cancellationSignal;
        Executor executor = this.executor;
        CredentialManagerCallback credentialManagerCallback = callback;
        // Any argument that is not a ClearCredentialStateResponse throws ClassCastException.
        ClearCredentialStateResponse clearCredentialStateResponse = (ClearCredentialStateResponse) obj;
        return CredentialProviderPlayServicesImpl.$r8$lambda$nLqf08e3fIgSrrhjRatjutfw5fE(cancellationSignal, executor, credentialManagerCallback, clearCredentialStateResponse);
    }
}
