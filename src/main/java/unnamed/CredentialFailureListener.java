/*
 * Failure listener for a Play services task that routes the exception to one of four
 * credential-flow handlers, chosen by a type byte set at construction. Each handler receives the
 * same cancellation signal, executor and credential-manager callback captured here, plus the
 * exception. The caller therefore decides where the error goes through the byte it passes. Digital
 * credential creation, restore credential creation, restore credential retrieval and the Play
 * services provider implementation each have their own branch.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class CredentialFailureListener implements OnFailureListener {
    public final byte type;
    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    /**
     * Shared by every branch; this listener never invokes it itself and only hands it on.
     */
    public final CredentialManagerCallback callback;

    public CredentialFailureListener(CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback credentialManagerCallback, byte b) {
        this.type = b;
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = credentialManagerCallback;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Values 0 to 2 map to the three controllers; any other byte, including negatives, reaches
        // the provider implementation's handler.
        switch (this.type) {
            case 0:
                CreateDigitalCredentialController.g(this.cancellationSignal, this.executor, this.callback, exc);
                return;
            case 1:
                CredentialProviderCreateRestoreCredentialController.k(this.cancellationSignal, this.executor, this.callback, exc);
                return;
            case 2:
                CredentialProviderGetRestoreCredentialController.j(this.cancellationSignal, this.executor, this.callback, exc);
                return;
            default:
                CredentialProviderPlayServicesImpl.$r8$lambda$Z8tlc7Lp2cNhbHTy0dCxp0FF7rQ(this.cancellationSignal, this.executor, this.callback, exc);
                return;
        }
    }
}
