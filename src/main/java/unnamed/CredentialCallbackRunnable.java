/*
 * Runnable that carries a credential callback and an exception, and on run passes both to one
 * static helper chosen by the kind byte. Kinds 0, 1 and 2 go to the create-digital-credential,
 * create-restore-credential and get-restore-credential controllers. Any other value goes to
 * CredentialProviderPlayServicesImpl.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

public final class CredentialCallbackRunnable implements Runnable {
    public final CredentialManagerCallback callback;
    public final Exception exception;
    /**
     * Set once in the constructor and read only in run(), so a given instance always takes the
     * same branch.
     */
    public final byte kind;

    public CredentialCallbackRunnable(CredentialManagerCallback credentialManagerCallback, Exception exc, byte kind) {
        this.kind = kind;
        this.callback = credentialManagerCallback;
        this.exception = exc;
    }

    @Override
    public final void run() {
        // The exception is forwarded as it was given, null included; no branch checks it here.
        switch (kind) {
            case 0:
                CreateDigitalCredentialController.e(callback, exception);
                return;
            case 1:
                CredentialProviderCreateRestoreCredentialController.g(callback, exception);
                return;
            case 2:
                CredentialProviderGetRestoreCredentialController.i(callback, exception);
                return;
            // Every byte outside 0 to 2 lands here, negatives included, so a mistyped kind falls
            // silently to the Play Services helper rather than failing.
            default:
                CredentialProviderPlayServicesImpl.$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I(callback, exception);
                return;
        }
    }
}
