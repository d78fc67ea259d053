/*
 * Wraps one of two static CreatePublicKeyCredentialController calls on a stored controller in a
 * Function0. Type 0 selects CreatePublicKeyCredentialController.o and any other value selects n;
 * invoke returns the chosen call's result unchanged.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import kotlin.jvm.functions.Function0;

public final class PublicKeyCredentialInvoker2 implements Function0 {
    public final byte type;
    public final CreatePublicKeyCredentialController controller;

    public PublicKeyCredentialInvoker2(CreatePublicKeyCredentialController createPublicKeyCredentialController, byte b) {
        this.type = b;
        this.controller = createPublicKeyCredentialController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return CreatePublicKeyCredentialController.o(this.controller);
            default:
                return CreatePublicKeyCredentialController.n(this.controller);
        }
    }
}
