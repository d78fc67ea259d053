/*
 * Runnable that carries a controller and a JSONException so the error can be passed to the
 * controller when the runnable is run. The stored variant picks the target: 0 calls the controller
 * class's static w, and every other value calls its static r, each with the same two arguments.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

import org.json.JSONException;

public final class ControllerErrorRunnable implements Runnable {
    public final CredentialProviderCreatePublicKeyCredentialController controller;
    public final JSONException exception;
    public final byte variant;

    public ControllerErrorRunnable(CredentialProviderCreatePublicKeyCredentialController controller, JSONException exception, byte variant) {
        this.variant = variant;
        this.controller = controller;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            default: {
                CredentialProviderCreatePublicKeyCredentialController.r(this.controller, this.exception);
                return;
            }
            case 0: {
                CredentialProviderCreatePublicKeyCredentialController.w(this.controller, this.exception);
                return;
            }
        }
    }
}
