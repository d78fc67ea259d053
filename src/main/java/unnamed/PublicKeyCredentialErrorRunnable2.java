/*
 * Runnable that, when run, passes a stored credential creation exception to one of two static
 * methods of the public key credential controller. The kind byte selects which one.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

public final class PublicKeyCredentialErrorRunnable2
        implements Runnable {
    public final byte kind;
    public final CreatePublicKeyCredentialController controller;
    /**
     * The error to report; it is forwarded unchanged to the selected controller method.
     */
    public final CreateCredentialException exception;

    /**
     * All three values live in final fields, so the runnable can be handed to another thread or
     * executor and run later without further setup.
     */
    public PublicKeyCredentialErrorRunnable2(CreatePublicKeyCredentialController createPublicKeyCredentialController, CreateCredentialException createCredentialException, byte kind) {
        this.kind = kind;
        this.controller = createPublicKeyCredentialController;
        this.exception = createCredentialException;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        CreateCredentialException createCredentialException = this.exception;
        CreatePublicKeyCredentialController createPublicKeyCredentialController = this.controller;
        // Any nonzero kind goes to r; only kind 0 reaches p.
        if (kind != 0) {
            CreatePublicKeyCredentialController.r(createPublicKeyCredentialController, createCredentialException);
            return;
        }
        CreatePublicKeyCredentialController.p(createPublicKeyCredentialController, createCredentialException);
    }
}
