/*
 * Forwards a Play-services credential response to the matching credential controller, together
 * with the cancellation signal, executor and CredentialManagerCallback captured at construction.
 * The kind byte decides both the controller type the stored controller is cast to and the type the
 * argument is cast to. Kind 0 takes a CreateCredentialHandle, 1 a CreateRestoreCredentialResponse,
 * 2 a GetRestoreCredentialResponse, and any other value a PendingGetCredentialHandle. The two
 * constructors differ only in argument order and fill the same fields.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.CredentialProviderController;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.identitycredentials.CreateCredentialHandle;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

public final class CredentialResponseHandler implements Function1 {
    public final byte kind;
    public final CredentialManagerCallback callback;
    public final CredentialProviderController controller;
    public final Executor executor;
    public final CancellationSignal signal;

    public CredentialResponseHandler(CancellationSignal cancellationSignal, CredentialProviderController credentialProviderController, Executor executor, CredentialManagerCallback credentialManagerCallback, byte b) {
        this.kind = b;
        this.signal = cancellationSignal;
        this.controller = credentialProviderController;
        this.executor = executor;
        this.callback = credentialManagerCallback;
    }

    public CredentialResponseHandler(CredentialProviderController credentialProviderController, CancellationSignal cancellationSignal, Executor executor, CredentialManagerCallback credentialManagerCallback, byte b) {
        this.kind = b;
        this.controller = credentialProviderController;
        this.signal = cancellationSignal;
        this.executor = executor;
        this.callback = credentialManagerCallback;
    }

    /**
     * Returns whatever the chosen controller method returns; this class adds no result of its own.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        CredentialManagerCallback credentialManagerCallback = this.callback;
        Executor executor = this.executor;
        CredentialProviderController credentialProviderController = this.controller;
        CancellationSignal cancellationSignal = this.signal;
        // If the kind does not match the controller actually stored, or the argument's type does
        // not fit the kind, the cast throws ClassCastException before any controller method runs.
        switch (i) {
            case 0:
                // The public-key and get-credential cases pass the signal before the controller.
                // The two restore cases pass the controller first, following each static method's
                // parameter order.
                return CreatePublicKeyCredentialController.t(cancellationSignal, (CreatePublicKeyCredentialController) credentialProviderController, executor, credentialManagerCallback, (CreateCredentialHandle) obj);
            case 1:
                return CredentialProviderCreateRestoreCredentialController.c((CredentialProviderCreateRestoreCredentialController) credentialProviderController, cancellationSignal, executor, credentialManagerCallback, (CreateRestoreCredentialResponse) obj);
            case 2:
                return CredentialProviderGetRestoreCredentialController.g((CredentialProviderGetRestoreCredentialController) credentialProviderController, cancellationSignal, executor, credentialManagerCallback, (GetRestoreCredentialResponse) obj);
            default:
                // Negative values and any kind above 2 also land here, so an unexpected byte is
                // routed to GetCredentialController rather than rejected.
                return GetCredentialController.c(cancellationSignal, (GetCredentialController) credentialProviderController, executor, credentialManagerCallback, (PendingGetCredentialHandle) obj);
        }
    }
}
