/*
 * Runnable that carries a password-creation controller and a credential exception and, when run,
 * passes both to one of two static controller methods: caseId 0 picks d and any other value picks
 * i. Holding both values lets the call be deferred to whichever thread or executor runs it.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;

public final class CreatePasswordRunnable2 implements Runnable {
    public final byte caseId;
    public final CredentialProviderCreatePasswordController controller;
    public final CreateCredentialException exception;

    public CreatePasswordRunnable2(CredentialProviderCreatePasswordController credentialProviderCreatePasswordController, CreateCredentialException createCredentialException, byte b) {
        this.caseId = b;
        this.controller = credentialProviderCreatePasswordController;
        this.exception = createCredentialException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.caseId == 0) {
            CredentialProviderCreatePasswordController.d(this.controller, this.exception);
        } else {
            CredentialProviderCreatePasswordController.i(this.controller, this.exception);
        }
    }
}
