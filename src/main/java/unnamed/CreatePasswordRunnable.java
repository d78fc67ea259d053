/*
 * Wraps a password-credential controller as a Runnable, so it can be handed to an executor or
 * handler. When run, it passes the controller to one of two static controller methods, chosen by
 * the kind byte.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

public final class CreatePasswordRunnable implements Runnable {
    // Selects which action this instance performs.
    public final byte kind;
    public final CreatePasswordCredentialController controller;

    public CreatePasswordRunnable(CreatePasswordCredentialController createPasswordCredentialController, byte kind) {
        this.kind = kind;
        this.controller = createPasswordCredentialController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        CreatePasswordCredentialController createPasswordCredentialController = this.controller;
        // Kind 0 takes the first method. Every other value, including negative bytes, falls to the
        // default branch and the other method.
        switch (kind) {
            case 0:
                CreatePasswordCredentialController.k(createPasswordCredentialController);
                return;
            default:
                CreatePasswordCredentialController.o(createPasswordCredentialController);
                return;
        }
    }
}
