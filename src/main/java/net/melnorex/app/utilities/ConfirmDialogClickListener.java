/*
 * Runs one of four confirm actions on a dialog button press, chosen by the action code. The target
 * is cast to the type that action needs: a gallery picker, a one-element boolean array, an app
 * alert or a pairing helper.
 */
package net.melnorex.app.utilities;

import android.content.DialogInterface;

import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.model.AppAlert;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.GalleryPickerRunnable;
import net.melnorex.app.utilities.media.LocalMediaHandler;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener
{
	public final Object target;
	public final int action;

	public ConfirmDialogClickListener( final Object target, final int action )
	{
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick( final DialogInterface _void, final int which )
	{
		switch( action )
		{
		case 0:
		{
			final AGalleryPicker picker = ( AGalleryPicker ) target;
			// 8388611 is Gravity.START
			picker.binding.drawerLayout.openDrawer( 8388611 );
			// The follow-up runnable runs 300 ms after the drawer starts opening.
			picker.binding.drawerLayout.postDelayed( new GalleryPickerRunnable( picker, 1 ), 300L );
		} break;
		case 1:
		{
			// The one-element array is written in place, so any holder of the same array reads
			// true afterwards.
			final boolean[] confirmed = ( boolean[] ) target;
			LocalMediaHandler.instance.userConfirmed = true;
			confirmed[ 0 ] = true;
		} break;
		case 2:
		{
			final AppAlert alert = ( AppAlert ) target;
			alert.read = true;
			NoBackupData.getInstance().setLastConfigurationEndpointAlert( alert );
		} break;
		default:
		{
			final PairingHelper helper = ( PairingHelper ) target;
			final String pairingCode = helper.pairingCode;
			helper.listener.onRetry( pairingCode, null, false );
		} break;
		}
	}
}
