/*
 * Logs an analytics event when a dialog is cancelled, picking the event by the action code; one
 * extra key is added to the caller's bundle before logging.
 */
package net.melnorex.app.utilities;

import android.content.DialogInterface;
import android.os.Bundle;

public final class AnalyticsCancelListener implements DialogInterface.OnCancelListener
{
	public final Bundle bundle;
	public final int action;

	public AnalyticsCancelListener( final int action, final Bundle bundle )
	{
		this.action = action;
		this.bundle = bundle;
	}

	@Override
	public final void onCancel( final DialogInterface _void )
	{
		// Action 0 marks the pairing code hint as not clicked, and any other action marks the
		// feedback dialog as cancelled.
		switch( action )
		{
		case 0:
		{
			bundle.putBoolean( "FRIEND_PAIRING_CODE_HINT_CLICKED", false );
			Analytics.instance.logEvent( bundle, "FRIEND_PAIRING_CODE_HINT_DIALOG_SHOWN" );
		} break;
		default:
		{
			bundle.putString( "FEEDBACK_DIALOG_ACTION", "FEEDBACK_CANCELLED" );
			Analytics.instance.logEvent( bundle, "FEEDBACK_DIALOG_SHOWN" );
		} break;
		}
	}
}
