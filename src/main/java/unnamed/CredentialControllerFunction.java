/*
 * Wraps a CreatePasswordCredentialController as a zero-argument Kotlin function whose kind byte,
 * fixed in the constructor, picks the static helper that runs on invoke. Kind 0 calls c and every
 * other value calls h, and the helper's result is returned unchanged.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;

import kotlin.jvm.functions.Function0;

public final class CredentialControllerFunction implements Function0 {

    public final byte kind;

    public final CreatePasswordCredentialController controller;

    public CredentialControllerFunction(CreatePasswordCredentialController createPasswordCredentialController, byte b) {
        this.kind = b;
        this.controller = createPasswordCredentialController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CreatePasswordCredentialController.c(controller);
            default:
                return CreatePasswordCredentialController.h(controller);
        }
    }
}
