/*
 * Holds a credential callback and a get-credential exception until run, then passes both to one of
 * three handlers chosen by the type byte. Type 0 goes to the digital-credential controller's
 * static method e, while 1 and any other value go to the two methods h and f of the response
 * utilities companion.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

public final class CredentialErrorRunnable implements Runnable {
    public final byte type;
    public final CredentialManagerCallback callback;
    public final GetCredentialException exception;

    public CredentialErrorRunnable(CredentialManagerCallback credentialManagerCallback, GetCredentialException getCredentialException, byte b) {
        this.type = b;
        this.callback = credentialManagerCallback;
        this.exception = getCredentialException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.type;
        GetCredentialException getCredentialException = this.exception;
        CredentialManagerCallback credentialManagerCallback = this.callback;
        // The callback and the exception reach each branch unchanged, and nothing here checks
        // either one for null.
        switch (b) {
            case 0:
                CredentialProviderGetDigitalCredentialController.e(credentialManagerCallback, getCredentialException);
                break;
            case 1:
                ((ResponseUtils.Companion) null).h(credentialManagerCallback, getCredentialException);
                break;
            default:
                ((ResponseUtils.Companion) null).f(credentialManagerCallback, getCredentialException);
                break;
        }
    }
}
