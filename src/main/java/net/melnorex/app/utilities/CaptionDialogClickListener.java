/*
 * Handles a dialog button press in one of two modes set by the action code, with the three Object
 * fields cast to the types that mode needs. Action 0 reads the caption box and, when the caption
 * differs from the current title of the item list, writes a new delivery in a Realm transaction
 * and starts sending it. Other actions forward a delivery through the sent history section.
 */
package net.melnorex.app.utilities;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;

import io.realm.Realm;

import java.util.ArrayList;

import net.melnorex.app.data.DataRepository;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.databinding.DialogEditCaptionBinding;
import net.melnorex.app.utilities.sending.SendMediaService;

import unnamed.TaskAdapter;

public final class CaptionDialogClickListener implements DialogInterface.OnClickListener
{
	public final Object owner;
	public final Object data;
	public final Object extra;
	public final int action;

	public CaptionDialogClickListener( final int action, final Object owner, final Object data, final Object extra )
	{
		this.action = action;
		this.owner = owner;
		this.data = data;
		this.extra = extra;
	}

	@Override
	public final void onClick( final DialogInterface _void, final int which )
	{
		switch( action )
		{
		case 0:
		{
			final DialogEditCaptionBinding binding = ( DialogEditCaptionBinding ) owner;
			final ArrayList list = ( ArrayList ) data;
			final Activity activity = ( Activity ) extra;
			final Realm realm = RealmHelper.getInstance().openRealm();
			final Editable text = binding.captionEditText.getText();
			final String caption;
			if ( text != null )
			{
				caption = text.toString();
			} else
			{
				caption = "";
			}
			Delivery delivery = null;
			// Only create a new delivery when the caption actually changed
			if ( caption != null && list != null && !list.isEmpty() && !DeliveryHelper.getTitle( list ).equals( caption ) )
			{
				// The id is generated before the transaction so the same value can find the new
				// delivery afterwards.
				final long deliveryId = DataRepository.generateRandomId();
				realm.executeTransaction( new TaskAdapter( list, deliveryId, caption ) );
				delivery = DeliveryRepository.findDelivery( realm, new Delivery.DeliveryId( deliveryId ) );
			}
			// delivery stays null when the caption is unchanged or the list is null or empty, so
			// nothing is sent then.
			if ( delivery != null )
			{
				SendMediaService.start( activity, delivery.getDeliveryId() );
			}
			RealmHelper.getInstance().closeRealm( realm );
		} break;
		default:
		{
			( ( HistorySentSection ) owner ).forwardDelivery( ( HistorySentSection.ViewHolder ) data, ( Delivery ) extra );
		} break;
		}
	}
}
