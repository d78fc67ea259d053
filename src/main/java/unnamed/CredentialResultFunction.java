/*
 * One-argument function that keeps a cancellation signal, an executor and a credential callback.
 * On invoke it passes all three, plus the result cast to Boolean, to a static helper on
 * CredentialProviderPlayServicesImpl and returns that helper's result.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class CredentialResultFunction implements Function1 {
    private final CancellationSignal cancellationSignal;
    private final Executor executor;
    private final CredentialManagerCallback callback;

    public CredentialResultFunction(CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback credentialManagerCallback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = credentialManagerCallback;
    }

    /**
     * A non-Boolean result throws ClassCastException, while null passes the cast unchanged.
     */
    @Override
    public final Object invoke(Object result) {
        CredentialManagerCallback callback = this.callback;
        return CredentialProviderPlayServicesImpl.$r8$lambda$pdpGIYvPEfq_hpYnJSMZXGd3BSQ(this.cancellationSignal, this.executor, callback, (Boolean) result);
    }
}
