/*
 * Refreshes an alert dialog's message with the last selected folder name and the current media
 * count, repeating every second while the dialog shows. Action 0 only reposts to the main looper.
 * Other actions update the message and, if the dialog is still shown, schedule action 0 on the
 * given handler, so the loop alternates between the two.
 */
package net.melnorex.app.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.utilities.media.LocalMediaHandler;

public final class DialogUpdateRunnable implements Runnable
{
	public final AlertDialog dialog;
	public final Handler handler;
	public final int action;

	public DialogUpdateRunnable( final AlertDialog dialog, final Handler handler, final int action )
	{
		this.action = action;
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		switch( action )
		{
		case 0:
		{
			new Handler( Looper.getMainLooper() ).post( new DialogUpdateRunnable( dialog, handler, 1 ) );
		} break;
		default:
		{
			final Context context = dialog.getContext();
			final Object[] args = new Object[ 2 ];
			LocalData.getInstance();
			args[ 0 ] = LocalData.getInstance().getLastSelectedFolder().getName2();
			args[ 1 ] = LocalMediaHandler.instance.mediaList.size();
			dialog.setMessage( context.getString( 2131886308, args ) );
			// Keep refreshing the message every second while the dialog is shown
			if ( dialog.isShowing() )
			{
				handler.postDelayed( new DialogUpdateRunnable( dialog, handler, 0 ), 1000L );
			}
		} break;
		}
	}
}
