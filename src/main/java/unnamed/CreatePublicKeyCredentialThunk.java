/*
 * Holds a credential controller and an exception, and makes one static call on the controller only
 * when invoke runs. The value that call returns becomes the return value of invoke.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

import kotlin.jvm.functions.Function0;

public final class CreatePublicKeyCredentialThunk implements Function0 {
    /**
     * Mode 0 calls q, and every other value calls c, so only mode 0 takes a different path.
     */
    public final byte mode;
    public final CredentialProviderCreatePublicKeyCredentialController controller;
    public final CreateCredentialException exception;

    public CreatePublicKeyCredentialThunk(CredentialProviderCreatePublicKeyCredentialController controller, CreateCredentialException exception, byte mode) {
        this.mode = mode;
        this.controller = controller;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return CredentialProviderCreatePublicKeyCredentialController.q(controller, exception);
            default:
                return CredentialProviderCreatePublicKeyCredentialController.c(controller, exception);
        }
    }
}
