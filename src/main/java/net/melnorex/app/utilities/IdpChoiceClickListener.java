/*
 * Handles the sign-in choices of a dialog by action code: 0 opens account creation, 1 starts
 * Facebook sign-in and any other value starts Google sign-in. Each choice dismisses the dialog.
 */
package net.melnorex.app.utilities;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import net.melnorex.app.api.model.IdentityProvider;
import net.melnorex.app.ui.activities.ACreateAccount;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;

public final class IdpChoiceClickListener implements View.OnClickListener
{
	public final AlertDialog dialog;
	public final UserIdpFlowActivity activity;
	public final int action;

	/**
	 * This constructor fixes the action at 0, the account creation choice.
	 */
	public IdpChoiceClickListener( final UserIdpFlowActivity activity, final AlertDialog dialog )
	{
		this.action = 0;
		this.activity = activity;
		this.dialog = dialog;
	}

	public IdpChoiceClickListener( final AlertDialog dialog, final UserIdpFlowActivity activity, final int action )
	{
		this.action = action;
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public final void onClick( final View view )
	{
		switch( action )
		{
		case 0:
		{
			// Here the activity starts before the dismiss, while both sign-in cases dismiss first.
			activity.startActivity( new Intent( activity, ACreateAccount.class ) );
			dialog.dismiss();
		} break;
		case 1:
		{
			dialog.dismiss();
			activity.startIdpSignIn( IdentityProvider.IDP_FACEBOOK );
		} break;
		default:
		{
			dialog.dismiss();
			activity.startIdpSignIn( IdentityProvider.IDP_GOOGLE );
		} break;
		}
	}
}
