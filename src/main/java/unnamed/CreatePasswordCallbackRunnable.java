/*
 * Packages a password-credential controller and a creation exception into a Runnable, so the
 * failure can be handed to the controller whenever the runnable is executed. run forwards both
 * values unchanged to one of two static controller helpers: d for kind 0 and l for any other kind.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

public final class CreatePasswordCallbackRunnable implements Runnable {
    /**
     * Only 0 is distinguished; every other value takes the l path.
     */
    public final byte kind;
    public final CreatePasswordCredentialController controller;
    public final CreateCredentialException exception;

    public CreatePasswordCallbackRunnable(CreatePasswordCredentialController createPasswordCredentialController, CreateCredentialException createCredentialException, byte kind) {
        this.kind = kind;
        this.controller = createPasswordCredentialController;
        this.exception = createCredentialException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        CreateCredentialException createCredentialException = this.exception;
        CreatePasswordCredentialController createPasswordCredentialController = this.controller;
        switch (kind) {
            case 0:
                CreatePasswordCredentialController.d(createPasswordCredentialController, createCredentialException);
                return;
            default:
                CreatePasswordCredentialController.l(createPasswordCredentialController, createCredentialException);
                return;
        }
    }
}
