/*
 * Handles two feedback dialog clicks. Action 0 logs a delay click, and any other action stores a
 * permanent-dismiss flag in shared preferences and logs that choice. Both put
 * FEEDBACK_DIALOG_ACTION into the given bundle, log FEEDBACK_DIALOG_SHOWN, then dismiss the
 * dialog.
 */
package net.melnorex.app.utilities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import net.melnorex.app.data.LocalData;

public final class FeedbackDialogClickListener implements View.OnClickListener
{
	public final Bundle bundle;
	public final AlertDialog dialog;
	public final int action;

	public FeedbackDialogClickListener( final Bundle bundle, final AlertDialog dialog, final int action )
	{
		this.action = action;
		this.bundle = bundle;
		this.dialog = dialog;
	}

	@Override
	public final void onClick( final View view )
	{
		switch( action )
		{
		case 0:
		{
			bundle.putString( "FEEDBACK_DIALOG_ACTION", "FEEDBACK_DELAY_CLICKED" );
			Analytics.instance.logEvent( bundle, "FEEDBACK_DIALOG_SHOWN" );
			dialog.dismiss();
		} break;
		default:
		{
			LocalData.getInstance();
			// apply() writes the flag asynchronously, so the click does not wait on disk.
			LocalData.sharedPreferences.edit().putBoolean( "IS_FEEDBACK_DIALOG_PERMANENTLY_DISMISSED", true ).apply();
			bundle.putString( "FEEDBACK_DIALOG_ACTION", "FEEDBACK_PERMANENT_DISMISS_CLICKED" );
			Analytics.instance.logEvent( bundle, "FEEDBACK_DIALOG_SHOWN" );
			dialog.dismiss();
		} break;
		}
	}
}
