/*
 * Keeps a public-key-credential creation controller and a JSONException until invoked. invoke then
 * passes both to the controller class's static y for type 0, or to its static s for any other
 * type, and returns that call's result.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;

public final class PublicKeyCredentialInvoker implements Function0 {
    public final byte type;
    public final CredentialProviderCreatePublicKeyCredentialController controller;
    /**
     * Set once at construction and handed unchanged to whichever controller method is chosen.
     */
    public final JSONException exception;

    public PublicKeyCredentialInvoker(
            CredentialProviderCreatePublicKeyCredentialController createPublicKeyCredentialController,
            JSONException jsonException,
            byte type) {
        this.type = type;
        this.controller = createPublicKeyCredentialController;
        this.exception = jsonException;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        JSONException jsonException = this.exception;
        CredentialProviderCreatePublicKeyCredentialController
                createPublicKeyCredentialController = this.controller;

        // Only the value 0 selects y. Every other byte, not just 1, selects s.
        switch (type) {
            case 0:
                return CredentialProviderCreatePublicKeyCredentialController.y(
                        createPublicKeyCredentialController, jsonException);
            default:
                return CredentialProviderCreatePublicKeyCredentialController.s(
                        createPublicKeyCredentialController, jsonException);
        }
    }
}
