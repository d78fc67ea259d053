/*
 * Defers a credential callback behind a no-argument function: invoke passes the stored exception,
 * executor and callback to one of four static methods picked by mode and returns that method's
 * result. The three-argument constructor fixes mode 3, which reaches the Play Services
 * implementation; the four-argument one lets the caller choose.
 */
package unnamed;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

/**
 * Function that combines executor and callback for credential operation callbacks.
 *
 * type 0 = CreateDigitalCredentialController.m callback
 * type 1 = CredentialProviderCreateRestoreCredentialController.e callback
 * type 2 = CredentialProviderGetRestoreCredentialController.c callback
 * otherwise CredentialProviderPlayServicesImpl.$r8$lambda$I96JcpYfaG8OJdM_2J7UmFIJHiE callback
 */
public final class CredentialCallbackInvoker implements Function0 {
	public final byte mode;
	public final Exception exception;
	public final Executor executor;
	public final CredentialManagerCallback callback;

	public CredentialCallbackInvoker(Exception exception, Executor executor, CredentialManagerCallback callback) {
		// 3 matches no case in invoke, so it lands on the default branch; note this constructor
		// takes the exception first while the four-argument one takes it third.
		this.mode = 3;
		this.exception = exception;
		this.executor = executor;
		this.callback = callback;
	}

	@Override
	public final Object invoke() {
		// Every branch gets the same three fields unchanged, so mode only chooses the target
		// method and that method's return value becomes invoke's result.
		switch (this.mode) {
			case 0:
				return CreateDigitalCredentialController.m(this.exception, this.executor, this.callback);
			case 1:
				return CredentialProviderCreateRestoreCredentialController.e(this.exception, this.executor, this.callback);
			case 2:
				return CredentialProviderGetRestoreCredentialController.c(this.exception, this.executor, this.callback);
			default:
				return CredentialProviderPlayServicesImpl.$r8$lambda$I96JcpYfaG8OJdM_2J7UmFIJHiE(this.exception, this.executor, this.callback);
		}
	}

	/**
	 * Any mode other than 0, 1 or 2, for example 7, behaves the same as mode 3.
	 */
	public CredentialCallbackInvoker(Executor executor, CredentialManagerCallback callback, Exception exception, byte mode) {
		this.mode = mode;
		this.executor = executor;
		this.callback = callback;
		this.exception = exception;
	}
}
