/*
 * Base for screens that sign in with Google or Facebook. startIdpSignIn records the provider and
 * then, when autoResume is set, continues at once; otherwise it first shows a dialog with a
 * checkbox and a link. continueSignIn shows progress and launches the provider's sign-in. The
 * result comes back through onIdpResult, which on success stores the provider and credential and
 * queues a LoginTask whose result goes to UserIdpCallback with mode 0. Subclasses supply
 * onFlowReady.
 */
package net.melnorex.app.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import net.melnorex.app.api.model.IdentityProvider;
import net.melnorex.app.data.LoginTask;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.utilities.DialogHelper;

/**
 * Base activity for Google/Facebook sign-in flows
 */
@SuppressLint("Registered")
public abstract class UserIdpFlowActivity extends UserIdpSupportActivity {
	public static final int DEFAULT_TAG = 0;

	// Controls
	public AlertDialog progressDialog;

	// Data
	public IdentityProvider identityProvider;
	public String credential;

	public boolean hasPassword;
	public boolean waitingForResult = false;
	public boolean autoResume = false;
	public boolean marketingAccept = false;

	// Interface
	public abstract void onFlowReady();

	@Override
	public final void onIdpResult(boolean isSuccess, IdentityProvider identityProvider,
						   String credential, int errorCode) {
		if (!isSuccess) {
			dismissProgress();

			// Show error message
			DialogHelper.showErrorWithDetail(this, identityProvider.capitalizedName(),
					errorCode);
		} else {
			// The provider and credential are stored on the activity first, and the queued task is
			// built from these fields.
			this.identityProvider = identityProvider;
			this.credential = credential;
			UserRepository.getInstance();
			UserRepository.runInBackground(new LoginTask(this.identityProvider, this.credential,
					new UserIdpCallback(this, 0), 2));
		}
	}

	/**
	 * identityProvider must be set before this runs: a null provider throws on equals, and a
	 * provider other than Google or Facebook leaves progress showing with no sign-in started.
	 */
	public final void continueSignIn() {
		showProgress();

		// Start Google or Facebook sign-in
		if (identityProvider.equals(IdentityProvider.IDP_GOOGLE)) {
			startGoogleSignIn();
		} else if (identityProvider.equals(IdentityProvider.IDP_FACEBOOK)) {
			startFacebookSignIn();
		}
	}

	// Progress
	public final void showProgress() {
		progressDialog = DialogHelper.showTitleMessageDialog(this,
				2131886571, null);
	}

	public final void dismissProgress() {
		// Dismissal is skipped when no dialog has been shown yet or when the activity is going
		// away.
		if (progressDialog != null && !isDestroyed() && !isFinishing()) {
			progressDialog.dismiss();
		}
	}

	// Open Google or Facebook sign-in dialog
	public final void startIdpSignIn(IdentityProvider identityProvider) {
		this.identityProvider = identityProvider;
		if (autoResume) {
			continueSignIn();
		} else {
			DialogHelper.showCheckboxLinkDialog(this,
					new ToolbarCheckedChangeListener(this, 2),
					new ToolbarDialogListener(this, 4));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// hasPassword is read only once, at creation, from whether the stored account is a local
		// user.
		super.onCreate(savedInstanceState);

		// Check if the user has a password set
		hasPassword = UserAccountData.getInstance().isLocalUser();
	}
}
