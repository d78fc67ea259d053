/*
 * Handles clicks in a sign-in choice dialog, with the action picked by type. Type 0 opens the
 * create-account screen and then dismisses the dialog. Type 1 dismisses the dialog and starts
 * Facebook sign-in. Any other type dismisses it and starts Google sign-in.
 */
package net.melnorex.app.utilities;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import net.melnorex.app.api.model.IdentityProvider;
import net.melnorex.app.ui.activities.ACreateAccount;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;

public final class IdpDialogClickListener implements View.OnClickListener {
	public final int type;
	public final AlertDialog dialog;

	public final UserIdpFlowActivity activity;

	/**
	 * This two-argument constructor always yields type 0, the create-account action.
	 */
	public IdpDialogClickListener(UserIdpFlowActivity activity, AlertDialog dialog) {
		this.type = 0;
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * The type is not checked, so any value other than 0 or 1 acts as Google sign-in.
	 */
	public IdpDialogClickListener(AlertDialog dialog, UserIdpFlowActivity activity, int type) {
		this.type = type;
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0:
				UserIdpFlowActivity activity = this.activity;
				activity.startActivity(new Intent(activity, ACreateAccount.class));
				dialog.dismiss();
				return;
			case 1:
				dialog.dismiss();
				IdentityProvider idp = IdentityProvider.IDP_FACEBOOK;
				this.activity.startIdpSignIn(idp);
				return;
			default:
				dialog.dismiss();
				IdentityProvider idp2 = IdentityProvider.IDP_GOOGLE;
				this.activity.startIdpSignIn(idp2);
				return;
		}
	}
}
