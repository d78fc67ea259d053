/*
 * Runnable that delivers a created credential response to its CredentialManagerCallback through a
 * static helper on one of two credential controllers, chosen by the flag. Delivery can therefore
 * run on whichever executor receives the runnable.
 */
package unnamed;

import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

public final class CredentialCallbackRunnable2 implements Runnable {
    private final byte $flag;
    private final CredentialManagerCallback callback;
    private final CreateCredentialResponse response;

    public CredentialCallbackRunnable2(CredentialManagerCallback credentialManagerCallback, CreateCredentialResponse createCredentialResponse, byte flag) {
        this.$flag = flag;
        this.callback = credentialManagerCallback;
        this.response = createCredentialResponse;
    }

    @Override
    public final void run() {
        // Flag 0 uses CreatePublicKeyCredentialController.s, and any other value uses the
        // restore-credential controller's i, each with the callback first and the response second.
        switch (this.$flag) {
            case 0:
                CreatePublicKeyCredentialController.s(this.callback, this.response);
                return;
            default:
                CredentialProviderCreateRestoreCredentialController.i(this.callback, this.response);
                return;
        }
    }
}
