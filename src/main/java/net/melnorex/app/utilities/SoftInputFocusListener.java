/*
 * Makes the dialog's window keep the soft keyboard visible once the watched view gains focus;
 * losing focus leaves the mode as it was.
 */
package net.melnorex.app.utilities;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

public final class SoftInputFocusListener implements View.OnFocusChangeListener
{
	public final AlertDialog dialog;

	public SoftInputFocusListener( final AlertDialog dialog )
	{
		this.dialog = dialog;
	}

	@Override
	public final void onFocusChange( final View view, final boolean hasFocus )
	{
		if ( hasFocus )
		{
			dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
		}
	}
}
