/*
 * Dispatches a view click by action code, casting the target per action. 0 toggles a recipient
 * row's checkbox, 1 opens a URL from a string resource, 2 shows a popup menu, and any other value
 * shows the recipients info dialog.
 */
package net.melnorex.app.utilities;

import net.melnorex.app.databinding.ListitemRecipientEntryBinding;
import net.melnorex.app.ui.BindingAdapter;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public final class ViewClickListener implements View.OnClickListener
{
	public final Object target;
	public final int action;

	public ViewClickListener( final Object target, final int action )
	{
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick( final View view )
	{
		switch( action )
		{
		case 0:
		{
			( ( ListitemRecipientEntryBinding ) ( ( BindingAdapter.BindingViewHolder<?> ) target ).binding ).checkbox.toggle();
		} break;
		case 1:
		{
			final Activity activity = ( Activity ) target;
			activity.startActivity( new Intent( "android.intent.action.VIEW", Uri.parse( activity.getString( 2131886794 ) ) ) );
		} break;
		case 2:
		{
			( ( PopupMenu ) target ).show();
		} break;
		default:
		{
			DialogHelper.showRecipientsInfoDialog( ( ( RecipientsAdapter ) target ).context );
		} break;
		}
	}
}
