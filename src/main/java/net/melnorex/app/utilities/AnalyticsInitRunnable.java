/*
 * Sets up analytics identity in two steps chosen by the action code. Action 0 reads the peer id
 * and device id, and any other action pushes the stored peer id to analytics and crash reporting.
 * Action 0 posts the second step to the main thread only when a peer id was found.
 */
package net.melnorex.app.utilities;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.sdg.ThreadSafeSDGController;

public final class AnalyticsInitRunnable implements Runnable
{
	public final Analytics analytics;
	public final int action;

	public AnalyticsInitRunnable( final Analytics analytics, final int action )
	{
		this.action = action;
		this.analytics = analytics;
	}

	@Override
	public final void run()
	{
		switch( action )
		{
		case 0:
		{
			// The assignment stores the peer id on the shared Analytics object before the null
			// check, so the posted step reads it from there.
			if ( ( analytics.analyticsUserId = ThreadSafeSDGController.instance.getPeerId() ) != null )
			{
				new Handler( Looper.getMainLooper() ).post( new AnalyticsInitRunnable( analytics, 1 ) );
			}
			analytics.setUserProperty( "DEVICE_ID", NoBackupData.getInstance().getDeviceId() );
		} break;
		default:
		{
			// A 40-character id keeps its first 36 characters. The untruncated id stays in
			// analytics.analyticsUserId.
			String userId = analytics.analyticsUserId;
			if ( userId == null )
			{
				userId = null;
			} else if ( userId.length() > 36 )
			{
				// User IDs are limited to 36 characters
				userId = userId.substring( 0, 36 );
			}
			analytics.reporting.firebaseAnalytics.setUserId( userId );
			FirebaseCrashlytics.getInstance().setUserId( userId );
			analytics.setUserProperty( "PEER_ID", userId );
			LogHelper.log( "Setting analytics User ID: ".concat( userId ) );
		} break;
		}
	}
}
