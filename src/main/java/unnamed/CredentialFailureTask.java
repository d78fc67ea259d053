/*
 * Defers handling of a credential creation exception: run passes the stored controller and
 * exception to the static j when mode is 0, and to the static l for any other mode.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

public final class CredentialFailureTask implements Runnable {

    public final byte mode;

    public final CreateDigitalCredentialController controller;

    final public CreateCredentialException exception;

    public CredentialFailureTask(final CreateDigitalCredentialController controller, final CreateCredentialException exception, final byte state){

        // The constructor's state argument is stored as mode; only 0 is told apart from the rest.
        this.mode = state;

        this.controller = controller;

        this.exception = exception;

    }

    @Override
    public final void run(){

        switch(this.mode){
            case 0x00:
                CreateDigitalCredentialController.j(this.controller, this.exception);
                return;

            default:
                CreateDigitalCredentialController.l(this.controller, this.exception);
                return;

        }
    }
}
