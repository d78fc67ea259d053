/*
 * Wraps one CreateCredentialException for a public-key credential controller. When run, it passes
 * the exception and the controller to one of three static controller methods, chosen by a byte
 * fixed at construction. The instance never changes after construction, so each run on any
 * executor makes the same call.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

public final class CreateCredentialRunnable implements Runnable {
    /**
     * Branch selector: 0 routes to p, 1 routes to k, and every other value, including negative
     * bytes, routes to m.
     */
    public final byte i;
    public final CredentialProviderCreatePublicKeyCredentialController controller;
    public final CreateCredentialException exception;

    public CreateCredentialRunnable(CredentialProviderCreatePublicKeyCredentialController credentialProviderCreatePublicKeyCredentialController, CreateCredentialException createCredentialException, byte i) {
        this.i = i;
        this.controller = credentialProviderCreatePublicKeyCredentialController;
        this.exception = createCredentialException;
    }

    @Override
    public final void run() {
        switch (this.i) {
            case 0:
                CreateCredentialException createCredentialException = this.exception;
                CredentialProviderCreatePublicKeyCredentialController.p(this.controller, createCredentialException);
                return;
            case 1:
                CreateCredentialException createCredentialException2 = this.exception;
                CredentialProviderCreatePublicKeyCredentialController.k(this.controller, createCredentialException2);
                return;
            // Every selector other than 0 and 1 lands here, so an unexpected value still passes
            // the exception on to the controller.
            default:
                CreateCredentialException createCredentialException3 = this.exception;
                CredentialProviderCreatePublicKeyCredentialController.m(this.controller, createCredentialException3);
                return;
        }
    }
}
