/*
 * Enables the dialog's positive button while the checkbox is checked and disables it when
 * unchecked, so the button follows the checked state.
 */
package net.melnorex.app.utilities;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

public final class EnableButtonOnCheckListener implements CompoundButton.OnCheckedChangeListener
{
	public final AlertDialog dialog;

	public EnableButtonOnCheckListener( final AlertDialog dialog )
	{
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged( final CompoundButton _void, final boolean isChecked )
	{
		dialog.getButton( DialogInterface.BUTTON_POSITIVE ).setEnabled( isChecked );
	}
}
