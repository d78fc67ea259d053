package net.melnorex.app.utilities;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Handles a peer id change: logs it, applies the new id as the analytics and crash user id, then
 * reports PEER_ID_CHANGED with both ids.
 */
public final class SdgKeyChangedRunnable implements Runnable
{
	public final Analytics analytics;
	public final String oldPeerId;
	public final String newPeerId;

	public SdgKeyChangedRunnable( final Analytics analytics, final String oldPeerId, final String newPeerId )
	{
		this.analytics = analytics;
		this.oldPeerId = oldPeerId;
		this.newPeerId = newPeerId;
	}

	@Override
	public final void run()
	{
		LogHelper.log( "Log sdg private key changed [from: " + oldPeerId + ", to: " + newPeerId + "]" );
		final Bundle bundle = new Bundle();
		bundle.putString( "FROM_PEER_ID", oldPeerId );
		bundle.putString( "TO_PEER_ID", newPeerId );
		bundle.putString( "REASON", "ERROR_409" );
		final FirebaseReporting reporting = analytics.reporting;
		// The full id is stored here, while user id calls get at most 36 characters. For example,
		// a 50-character id is sent as its first 36.
		analytics.analyticsUserId = newPeerId;
		String userId = newPeerId;
		if ( userId == null )
		{
			userId = null;
		} else if ( userId.length() > 36 )
		{
			// User IDs are limited to 36 characters
			userId = userId.substring( 0, 36 );
		}
		reporting.firebaseAnalytics.setUserId( userId );
		FirebaseCrashlytics.getInstance().setUserId( userId );
		analytics.setUserProperty( "PEER_ID", userId );
		LogHelper.log( "Setting User ID: ".concat( userId ) );
		LogHelper.log( "Sending PEER_ID_CHANGED event" );
		reporting.logEvent( bundle, "PEER_ID_CHANGED" );
	}
}
