/*
 * On dismissal, cancels everything pending on the handler, then passes the dismissal to the
 * delegate only if the shared flag's first element is true.
 */
package net.melnorex.app.utilities;

import android.content.DialogInterface;
import android.os.Handler;

import unnamed.ToolbarDismissListener;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener
{
	public final Handler handler;
	public final boolean[] allowed;
	public final DialogInterface.OnDismissListener delegate;

	public DismissCallbackListener( final Handler handler, final boolean[] allowed, final ToolbarDismissListener delegate )
	{
		this.handler = handler;
		this.allowed = allowed;
		this.delegate = delegate;
	}

	@Override
	public final void onDismiss( final DialogInterface dialog )
	{
		// A null token removes all callbacks and messages.
		handler.removeCallbacksAndMessages( null );
		if ( allowed[ 0 ] )
		{
			delegate.onDismiss( dialog );
		}
	}
}
