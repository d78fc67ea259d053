/*
 * Zero-argument function that forwards a stored executor and credential callback to one of eleven
 * static helpers, picked by the type byte fixed at construction. Values 0 and 1 go to the
 * public-key credential controller, 2 through 8 to the Play Services provider implementation, and
 * 9 to the get-credential controller. Every other value takes the default branch. Whatever the
 * chosen helper returns is passed back as the result, and each call reads the same final fields.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class CredentialCallbackInvoker2 implements Function0 {

    public final Executor executor;
    public final CredentialManagerCallback callback;
    /**
     * Read on every call to pick the branch; because it never changes, an instance always reaches
     * the same helper.
     */
    public final byte type;

    /**
     * The type byte comes last among the arguments, after the executor and the callback.
     */
    public CredentialCallbackInvoker2(Executor executor, CredentialManagerCallback credentialManagerCallback, byte b) {
        this.type = b;
        this.executor = executor;
        this.callback = credentialManagerCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.type;
        CredentialManagerCallback credentialManagerCallback = this.callback;
        Executor executor = this.executor;
        // Only the case number decides the target, so callers must pass the number that belongs to
        // the helper they want. A value outside 0 to 9 falls to the default branch.
        switch (b) {
            case 0:
                return CreatePublicKeyCredentialController.x(executor, credentialManagerCallback);
            case 1:
                return CreatePublicKeyCredentialController.w(executor, credentialManagerCallback);
            case 2:
                return CredentialProviderPlayServicesImpl.$r8$lambda$xrkLPQ171M9o_LLsi3Kz8A_1kSE(executor, credentialManagerCallback);
            case 3:
                return CredentialProviderPlayServicesImpl.$r8$lambda$xgrl6ZZEG6yNGAU_HQNbfaxXN8I(executor, credentialManagerCallback);
            case 4:
                return CredentialProviderPlayServicesImpl.$r8$lambda$deaEx7cFJz8WB4dww9fPUSax2YE(executor, credentialManagerCallback);
            case 5:
                return CredentialProviderPlayServicesImpl.$r8$lambda$VsxIaY9CMEklHrOXk5cdkiRsqcE(executor, credentialManagerCallback);
            case 6:
                return CredentialProviderPlayServicesImpl.$r8$lambda$mCecmz7sSDa7vQZdPoDQHAX0H3U(executor, credentialManagerCallback);
            case 7:
                return CredentialProviderPlayServicesImpl.$r8$lambda$o_KQtBV8bzJ_YUpu54q6ta2QxDQ(executor, credentialManagerCallback);
            case 8:
                return CredentialProviderPlayServicesImpl.$r8$lambda$NFvwqGaQl8vK3ul8X_0RI454oIM(executor, credentialManagerCallback);
            case 9:
                return GetCredentialController.f(executor, credentialManagerCallback);
            default:
                return ((ResponseUtils.Companion) null).d(executor, credentialManagerCallback);
        }
    }
}
