/*
 * Function0 that captures a credential controller and a Throwable, and on invoke returns what one
 * of two static controller helpers produces for that pair. Tag 0 selects g, and any other tag
 * selects i.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

import kotlin.jvm.functions.Function0;

public final class CredentialErrorSupplier implements Function0 {
    public final byte tag;
    public final CredentialProviderCreatePublicKeyCredentialController controller;
    public final Throwable error;

    public CredentialErrorSupplier(final CredentialProviderCreatePublicKeyCredentialController controller, final Throwable error, final byte tag) {
        this.tag = tag;
        this.controller = controller;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        final byte tag = this.tag;
        // Nothing is checked here, so a null error or controller is passed to the helper as it is.
        final Throwable error = this.error;
        final CredentialProviderCreatePublicKeyCredentialController controller = this.controller;
        switch (tag) {
            case 0:
                return CredentialProviderCreatePublicKeyCredentialController.g(controller, error);
            default:
                return CredentialProviderCreatePublicKeyCredentialController.i(controller, error);
        }
    }
}
