/*
 * Deferred call that passes a sign-in intent controller and a GetCredentialException to one of two
 * static controller helpers, n for type 0 and v for any other type, and returns that helper's
 * result. Both values are fixed at construction, so the exception passed is the one captured when
 * the function was built.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

import kotlin.jvm.functions.Function0;

public final class SignInIntentErrorFunction implements Function0 {
    public final byte type;

    public final CredentialProviderGetSignInIntentController controller;

    /**
     * Passed unchanged as the second argument; nothing here checks it for null.
     */
    public final GetCredentialException exception;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case (byte) 0:
                return CredentialProviderGetSignInIntentController.n(this.controller, this.exception);
            default:
                return CredentialProviderGetSignInIntentController.v(this.controller, this.exception);
        }
    }

    public SignInIntentErrorFunction(CredentialProviderGetSignInIntentController credentialProviderGetSignInIntentController, GetCredentialException getCredentialException, byte b) {
        this.type = b;
        this.controller = credentialProviderGetSignInIntentController;
        this.exception = getCredentialException;
    }
}
