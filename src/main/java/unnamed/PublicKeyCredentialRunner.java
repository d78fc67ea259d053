/*
 * Runnable that calls one of two static helpers on CreatePublicKeyCredentialController with the
 * held controller: l for kind 0 and c for any other kind.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

public final class PublicKeyCredentialRunner implements Runnable {
    public final byte kind;
    public final CreatePublicKeyCredentialController controller;

    public PublicKeyCredentialRunner(CreatePublicKeyCredentialController createPublicKeyCredentialController, byte kind) {
        this.kind = kind;
        this.controller = createPublicKeyCredentialController;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CreatePublicKeyCredentialController.l(this.controller);
                return;
            default:
                CreatePublicKeyCredentialController.c(this.controller);
                return;
        }
    }
}
