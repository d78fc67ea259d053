/*
 * Function1 wrapper that holds a cancellation signal, an executor and a credential callback. When
 * invoked, it forwards all three, together with its single argument, to a static helper of the
 * Play Services credential provider and returns that helper's result unchanged.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class CancellationCallbackFunction implements Function1 {

    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final CredentialManagerCallback callback;

    public CancellationCallbackFunction(CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback credentialManagerCallback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = credentialManagerCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CredentialManagerCallback credentialManagerCallback = this.callback;
        // The argument is cast to Void, so null passes and any other object throws
        // ClassCastException.
        return CredentialProviderPlayServicesImpl.$r8$lambda$CkXA6uyZF5r3Uy4uE_kF2MrG3TY(this.cancellationSignal, this.executor, credentialManagerCallback, (Void) obj);
    }
}
