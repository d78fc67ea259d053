/*
 * Packs a sign-in intent controller and a GetCredentialException into a Runnable, so a static
 * controller call can run wherever a Runnable is accepted. Type 0 calls e, 1 calls s, and any
 * other value calls f, each with the same controller and exception. Both values are fixed at
 * construction, so the call sees them as they were when the runnable was built.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

public final class SignInExceptionRunnable implements Runnable {
    public final byte type;
    public final CredentialProviderGetSignInIntentController controller;
    public final GetCredentialException exception;

    public SignInExceptionRunnable(CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController, GetCredentialException getCredentialException, byte b) {
        this.type = b;
        this.controller = credentialProviderGetSignInIntentController;
        this.exception = getCredentialException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                CredentialProviderGetSignInIntentController.e(this.controller, this.exception);
                break;
            case 1:
                CredentialProviderGetSignInIntentController.s(this.controller, this.exception);
                break;
            default:
                CredentialProviderGetSignInIntentController.f(this.controller, this.exception);
                break;
        }
    }
}
