/*
 * Wraps a create-public-key-credential controller in a Runnable so that work on it can be handed
 * to an executor or handler. Selector 0 runs the controller's static method t, and every other
 * value runs n, each on the stored controller.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

public final class CredentialControllerTask implements Runnable {
    private final byte type;
    private final CredentialProviderCreatePublicKeyCredentialController controller;

    public CredentialControllerTask(CredentialProviderCreatePublicKeyCredentialController controller, byte type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void run() {
        byte type = this.type;
        CredentialProviderCreatePublicKeyCredentialController controller = this.controller;
        // Only 0 is matched explicitly, so 1 or any other byte takes the default branch.
        switch (type) {
            case 0:
                CredentialProviderCreatePublicKeyCredentialController.t(controller);
                return;
            default:
                CredentialProviderCreatePublicKeyCredentialController.n(controller);
                return;
        }
    }
}
