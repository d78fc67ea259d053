/*
 * Logs FRIEND_PAIRING_CODE_SHARED, then builds a plain-text ACTION_SEND intent for a friend
 * pairing code and starts it. The text is a formatted string resource filled with the friend's
 * name and contact, a second resource string holding the code, the code split into pairs, and the
 * share time formatted by DateUtils.
 */
package net.melnorex.app.utilities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateUtils;

import java.util.Date;

import net.melnorex.app.MainApplication;
import net.melnorex.app.ui.activities.AAdministrateFriendsBase;

public final class ShareIntentClickListener implements DialogInterface.OnClickListener
{
	public final Activity activity;
	public final String pairingCode;
	public final String friendName;
	public final String contact;
	public final long sharedAt;

	public ShareIntentClickListener( final long sharedAt, final AAdministrateFriendsBase activity, final String pairingCode, final String friendName, final String contact )
	{
		this.activity = activity;
		this.pairingCode = pairingCode;
		this.friendName = friendName;
		this.contact = contact;
		this.sharedAt = sharedAt;
	}

	@Override
	public final void onClick( final DialogInterface _void, final int which )
	{
		Analytics.instance.logSimpleEvent( "FRIEND_PAIRING_CODE_SHARED" );
		final Intent intent = new Intent();
		intent.setAction( "android.intent.action.SEND" );
		final Date date = new Date( sharedAt );
		final String formattedDate = DateUtils.formatDateTime( MainApplication.appContext, date.getTime(), 524309 );
		// Split the code into groups of two characters
		final String spacedCode = pairingCode.replaceAll( "(..)", "$0 " ).trim();
		final Object[] args = new Object[ 4 ];
		args[ 0 ] = friendName + " (" + contact + ")";
		args[ 1 ] = activity.getString( 2131886358, new Object[] { pairingCode } );
		// For code ABCDEF the regex gives "AB CD EF " and trim drops the trailing space, giving
		// "AB CD EF"; an odd last character stays alone, as in ABCDE to "AB CD E".
		args[ 2 ] = spacedCode;
		args[ 3 ] = formattedDate;
		intent.putExtra( "android.intent.extra.TEXT", activity.getString( 2131886357, args ) );
		intent.setType( "text/plain" );
		activity.startActivity( intent );
	}
}
