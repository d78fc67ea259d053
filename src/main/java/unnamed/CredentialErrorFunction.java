/*
 * Deferred Kotlin zero-argument function that, when invoked, hands a stored credential error to
 * the begin-sign-in controller and returns what the chosen static controller method returns. Mode
 * 0 picks one method and any other mode picks the second. Both receive the same controller and
 * exception captured at construction.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;

import kotlin.jvm.functions.Function0;

public final class CredentialErrorFunction implements Function0 {

    public final byte mode;
    public final CredentialProviderBeginSignInController controller;
    public final GetCredentialException error;

    public CredentialErrorFunction(CredentialProviderBeginSignInController controller, GetCredentialException error, byte mode) {
        this.mode = mode;
        this.controller = controller;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return CredentialProviderBeginSignInController.e(controller, error);
            default:
                return CredentialProviderBeginSignInController.n(controller, error);
        }
    }

}
