/*
 * Saves a friend's checked state in a Realm transaction whenever its checkbox changes, then tells
 * the adapter's listener that the recipient selection changed.
 */
package net.melnorex.app.utilities;

import android.widget.CompoundButton;

import io.realm.Realm;

import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;

public final class CheckedFriendListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
	public final RecipientsAdapter adapter;
	public final Friend friend;

	public CheckedFriendListener( final RecipientsAdapter adapter, final Friend friend )
	{
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public final void onCheckedChanged( final CompoundButton _void, final boolean isChecked )
	{
		final Realm realm = RealmHelper.getInstance().openRealm();
		realm.executeTransaction( new FriendSelectionTransaction( adapter, isChecked, friend ) );
		// The listener is called after the transaction has run and before the Realm is closed.
		adapter.listener.onRecipientSelected();
		RealmHelper.getInstance().closeRealm( realm );
	}
}
