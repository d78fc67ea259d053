/*
 * Runnable that reports an error to a public key credential creation controller by passing the
 * controller and the error to one of two static controller methods, chosen by mode when it runs.
 * The runnable adds no logic of its own, so the thread it runs on is the one the caller posts it
 * to.
 */
package unnamed;

import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;

/**
 * Runnable that passes an error to the public key credential controller.
 *
 * type 0 = CredentialProviderCreatePublicKeyCredentialController.l
 * otherwise CredentialProviderCreatePublicKeyCredentialController.f
 */
public final class PublicKeyCredentialErrorRunnable implements Runnable {
	public final byte mode;
	public final CredentialProviderCreatePublicKeyCredentialController controller;
	public final Throwable error;

	public PublicKeyCredentialErrorRunnable(CredentialProviderCreatePublicKeyCredentialController controller, Throwable error, byte mode) {
		this.mode = mode;
		this.controller = controller;
		this.error = error;
	}

	@Override
	public final void run() {
		// Only mode 0 reaches l; every other value, not just 1, goes to f.
		switch (this.mode) {
			case 0:
				CredentialProviderCreatePublicKeyCredentialController.l(this.controller, this.error);
				break;
			default:
				CredentialProviderCreatePublicKeyCredentialController.f(this.controller, this.error);
				break;
		}
	}
}
