/*
 * Application entry point that sets up process-wide state and decides when SDG runs. onCreate
 * skips all setup in the ProcessPhoenix restart process and registers activity lifecycle
 * callbacks. Unless the service is stopped, it also configures the two Realm databases, the
 * delegates, the notification channels and the push token. The callbacks keep startedActivityCount
 * and currentActivity current and call updateSdgState after each change. updateSdgState uses those
 * counts to turn SDG, connectivity monitoring and the wifi multicast lock on or off together. The
 * shared state lives in public static fields that onCreate and the callbacks assign.
 */
package net.melnorex.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.media3.common.Player;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.processphoenix.PhoenixActivity;

import io.realm.DefaultCompactOnLaunchCallback;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import token.FirebaseTokenTasksFirebaseToStorageToApi;

import net.melnorex.app.api.PushApiInteractor;
import net.melnorex.app.data.ConfigurationRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.RealmCacheDatabaseMigration;
import net.melnorex.app.data.RealmController;
import net.melnorex.app.data.RealmDatabaseMigration;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.helper.RealmCleanupHelper;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.Analytics;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.CleanUpInternalPhotoStorageTask;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.TimeLogging;
import net.melnorex.app.utilities.appupdate.InAppPlayUpdateDelegate;
import net.melnorex.app.utilities.appupdate.PlayUpdateCompleteListener;
import net.melnorex.app.utilities.notifications.NotificationChannelLookupDelegate;
import net.melnorex.app.utilities.video.VideoPlayerManager;

import unnamed.ConfigurationFetchRunnable;
import unnamed.SdgControllerTask;
import unnamed.DeliveryCleanupTransaction;

public class MainApplication extends MultiDexApplication {
	
	
	/**
	 * Number of activities between onStart and onStop; the callbacks change it by one, and
	 * updateSdgState treats any value above zero as needing SDG.
	 */
	public static int startedActivityCount = 0;
	/**
	 * Read by updateSdgState; a value above zero keeps SDG on even when no activity is started.
	 */
	public static int pendingOperationCount = 0;
	/**
	 * Assigned in onCreate after the phoenix-process check, so it stays null in that process.
	 */
	public static Context appContext;
	/** The same context as appContext, under the name other callers use. */
	public static Context context;
	public static MainApplication instance;

	/** Currently started activity. Set and cleared by the activity lifecycle callbacks registered in {@link #onCreate()}. */
	public static Activity currentActivity = null;
	
	/**
	 * Wi-fi multicast lock. Held while SDG is switched on. See {@link #updateSdgState()}
	 * for more information.
	 */
	public static WifiManager.MulticastLock multicastLock;

	/** Whether SDG is currently switched off. See {@link #updateSdgState()}. */
	public static boolean sdgSwitchedOff = true;
	public static boolean sdgEnabled = false;
	/** Set once the send-retry job has been scheduled in this process (AGalleryPicker). */
	public static boolean initialized = false;
	
	/**
	 * Holds the receiver, filter, application and monitoring flag that updateSdgState uses
	 * directly; onCreate creates it only when the service is not stopped.
	 */
	public static ConnectionMonitoringDelegate connectionMonitoringDelegate;
	/**
	 * Null when onCreate returned early, which is why onActivityStarted checks it before the
	 * notification-settings check.
	 */
	public NotificationChannelLookupDelegate notificationChannelLookupDelegate;




	/**
	 * Only an AppCompatActivity can count as started, at STARTED or later; a null currentActivity
	 * or any other activity type gives false.
	 */
	public static boolean isActivityStarted() {
		if (MainApplication.currentActivity instanceof AppCompatActivity) {
			return ((AppCompatActivity) MainApplication.currentActivity)
				.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
		}
		return false;
	}

	/** The name callers use for {@link #isActivityStarted()}. */
	public static boolean isInForeground() {
		return isActivityStarted();
	}


	/**
	 * Restarts the app through ProcessPhoenix.
	 */
	public static void restartApp() {
		LogHelper.logWarning("MainApplication","Process Phoenix is restarting the app. Probably on purpose, so the restart of the app is not a mistake.");

		// commit() writes synchronously, so this timestamp is stored before the restart activity
		// is launched.
		UserAccountData.getInstance().getPreferences().edit().putLong("BOGUS", System.currentTimeMillis()).commit();

		// Relies on appContext, so onCreate must already have run in this process.
		Context context = MainApplication.appContext;
		Intent[] intents = new Intent[1];
		String packageName = context.getPackageName();
		Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		// A package with no launcher activity cannot be relaunched, so this stops with
		// IllegalStateException before anything is started.
		if (launchIntent == null) {
			throw new IllegalStateException("Unable to determine default activity for " +
					packageName + ". Does an activity specify the DEFAULT category in its intent filter?");
		}
		intents[0] = launchIntent;
		// NEW_TASK together with CLEAR_TASK starts the relaunched activity in a fresh task,
		// dropping the old back stack.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		Intent phoenixIntent = new Intent(context, PhoenixActivity.class);
		phoenixIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// These extras carry the intents to relaunch and the current process id to
		// PhoenixActivity; onCreate's ":phoenix" check keeps the process it runs in from doing app
		// setup.
		phoenixIntent.putParcelableArrayListExtra("phoenix_restart_intents", new ArrayList<>(Arrays.asList(intents)));
		phoenixIntent.putExtra("phoenix_main_process_pid", android.os.Process.myPid());
		context.startActivity(phoenixIntent);
	}

	/**
	 * The name the Kotlin callers use for {@link #restartApp()}. The Java copies of those callers
	 * restart at the same points without the flag, so it changes nothing here.
	 */
	public static void restart(boolean flag) {
		restartApp();
	}

	/**
	 * Switches SDG on while an activity is started or operations are pending, and off otherwise.
	 * Nothing happens before setup has been shown or while the service is stopped.
	 */
	public static void updateSdgState() {
		// If we have not completed setup we don't switch it on.
		if (!LocalData.getInstance().hasSetupBeenShown()) {
			return;
		}

		// If we are prevented from doing background work.
		if (NoBackupData.getInstance().isServiceStopped()) {
			return;
		}


		/* Whether SDG should now be ON or OFF */
		final boolean hasPendingOperations = MainApplication.pendingOperationCount > 0;
		final boolean isActivitiesOpen = MainApplication.startedActivityCount > 0;

		final boolean SDGisNeededSomewhere = hasPendingOperations || isActivitiesOpen;

		if (!SDGisNeededSomewhere) {
			//Well, nothing is needed anymore, so we switch off
			LogHelper.log("Switching SDG OFF");
			// The monitoring flag pairs each unregister with an earlier register; unregistering a
			// receiver that is not registered throws IllegalArgumentException.
			if(connectionMonitoringDelegate.monitoring) {
				LogHelper.log("stopConnectionMonitoring() called");
				connectionMonitoringDelegate.app.unregisterReceiver(connectionMonitoringDelegate.connectivityReceiver);
				connectionMonitoringDelegate.monitoring = false;
			}
			// The controller call goes through ThreadSafeSDGController's post rather than running
			// here.
			ThreadSafeSDGController.instance.post(new SdgControllerTask((byte) 4));
			sdgSwitchedOff = true;
			// Releasing a lock that is not held throws, so isHeld is checked first.
			if (multicastLock != null && multicastLock.isHeld()) {
				multicastLock.release();
				LogHelper.log("Multicast lock released");
			}
		}
		
		else {
			
			// We only need to start the services if they are not already started
			if (sdgSwitchedOff){
				LogHelper.log("Switching SDG ON");

				sdgSwitchedOff = false;
				
				ThreadSafeSDGController.instance.post(new SdgControllerTask((byte) 0));
				
				
				if(!connectionMonitoringDelegate.monitoring) {
					LogHelper.log("startConnectionMonitoring() called");
					connectionMonitoringDelegate.app.registerReceiver(connectionMonitoringDelegate.connectivityReceiver, connectionMonitoringDelegate.connectivityFilter);
					connectionMonitoringDelegate.monitoring = true;
				}

				// Acquire multicast lock
				WifiManager wifiManager = (WifiManager)MainApplication.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

				// Without a WifiManager no lock is taken, and the off path's null and isHeld
				// checks cover that.
				if (wifiManager != null) {
					// A new reference-counted lock replaces the previous reference on each
					// switch-on; its single acquire is matched by the single release in the off
					// path.
					multicastLock = wifiManager.createMulticastLock("multicastLock");
					multicastLock.setReferenceCounted(true);
					multicastLock.acquire();
					LogHelper.log("Multicast lock acquired");
				}
			}
		}
	}
	
	@Override
	public final void onCreate() {
		super.onCreate();
		// What Firebase's init provider does before onCreate on a device.
		FirebaseApp.initializeApp(this);


		// The ProcessPhoenix restart process must not initialize the app
		int myPid = android.os.Process.myPid();
		// The restart process runs this same onCreate, so it is recognised by its ":phoenix"
		// process-name suffix and left without app setup; Firebase is still initialised above.
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningAppProcesses();
		if (runningAppProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
				if (processInfo.pid == myPid && processInfo.processName.endsWith(":phoenix")) {
					return;
				}
			}
		}


		// The theme is set on the application context before any later step in onCreate uses that
		// context.
		getApplicationContext().setTheme(R.style.AppTheme);
		appContext = getApplicationContext();
		context = appContext;
		instance = this;

		//Receives lifecycle callbacks for all activities of the app.
		registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

			@Override
			public void onActivityStarted(Activity activity) {
				// Runs only on a change from zero to one started activity, because the count is
				// incremented after this block.
				if(MainApplication.startedActivityCount == 0) {
					// If this is the first started activity

					//Update the configuration from network
					if (ConfigurationRepository.instance == null) {
						ConfigurationRepository.instance = new ConfigurationRepository();
					}
					ConfigurationRepository configurationRepository = ConfigurationRepository.instance;
					// The configuration fetch runs on its own named thread, so it does not block
					// the activity start.
					Thread configThread = new Thread(new ConfigurationFetchRunnable(configurationRepository));
					configThread.setName("MelnorexConfigApi");
					configThread.setPriority(Thread.MAX_PRIORITY);
					configThread.start();

					// Check for an app update once
					if (InAppPlayUpdateDelegate.instance == null) {
						InAppPlayUpdateDelegate delegate = new InAppPlayUpdateDelegate();
						delegate.updateInProgress = false;
						InAppPlayUpdateDelegate.instance = delegate;
					}
					InAppPlayUpdateDelegate updateDelegate = InAppPlayUpdateDelegate.instance;
					// updateInProgress is set before the request is made, so a later first start
					// while it is still true skips a second request.
					if (!updateDelegate.updateInProgress) {
						updateDelegate.updateInProgress = true;
						AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(MainApplication.appContext);
						appUpdateManager.getAppUpdateInfo().addOnCompleteListener(new PlayUpdateCompleteListener(updateDelegate, appUpdateManager));
					}

					// Track changes of the notification settings
					NotificationChannelLookupDelegate lookupDelegate = notificationChannelLookupDelegate;
					if (lookupDelegate != null) {
						Context context = MainApplication.appContext;
						int sdkInt = Build.VERSION.SDK_INT;
						boolean areNotificationsEnabled;
						if (sdkInt >= Build.VERSION_CODES.O) {
							areNotificationsEnabled = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
									.areNotificationsEnabled();
						} else {
							areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
						}
						// The system setting is compared with the stored one (default false), and
						// an analytics event is sent only when it changed.
						if (areNotificationsEnabled != LocalData.sharedPreferences.getBoolean("ALL_NOTIFICATIONS_ENABLED", false)) {
							LocalData.sharedPreferences.edit().putBoolean("ALL_NOTIFICATIONS_ENABLED", areNotificationsEnabled).apply();
							// apply() updates the in-memory preferences at once, so this read
							// already returns the value just written and picks the matching event.
							String event = LocalData.sharedPreferences.getBoolean("ALL_NOTIFICATIONS_ENABLED", false)
									? "NOTIFICATIONS_ENABLED" : "NOTIFICATIONS_DISABLED";
							new AnalyticsEvents(event).send();
						}
						// Per-channel states are tracked only while notifications are enabled
						// overall and channels exist, which is API 26 and up.
						if (LocalData.sharedPreferences.getBoolean("ALL_NOTIFICATIONS_ENABLED", false) && sdkInt >= Build.VERSION_CODES.O) {
							NotificationChannel reactionChannel = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
									.getNotificationChannel("melnorex_reaction_photo_channel");
							// A missing channel counts as disabled, as does one at
							// IMPORTANCE_NONE; since the stored default is true, the first check
							// of a disabled channel sends a disabled event.
							boolean reactionsEnabled = reactionChannel != null
									&& reactionChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
							if (reactionsEnabled != LocalData.sharedPreferences.getBoolean("REACTIONS_NOTIFICATIONS_ENABLED", true)) {
								LocalData.sharedPreferences.edit().putBoolean("REACTIONS_NOTIFICATIONS_ENABLED", reactionsEnabled).apply();
								String event = LocalData.sharedPreferences.getBoolean("REACTIONS_NOTIFICATIONS_ENABLED", true)
										? "REACTION_NOTIFICATIONS_ENABLED" : "REACTION_NOTIFICATIONS_DISABLED";
								new AnalyticsEvents(event).send();
							}
							NotificationChannel newsChannel = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
									.getNotificationChannel(context.getString(2131886649));
							boolean newsEnabled = newsChannel != null
									&& newsChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
							if (newsEnabled != LocalData.sharedPreferences.getBoolean("NOTIFICATIONS_ENABLED", true)) {
								LocalData.sharedPreferences.edit().putBoolean("NOTIFICATIONS_ENABLED", newsEnabled).apply();
								String event = LocalData.sharedPreferences.getBoolean("NOTIFICATIONS_ENABLED", true)
										? "NEWS_NOTIFICATIONS_ENABLED" : "NEWS_NOTIFICATIONS_DISABLED";
								new AnalyticsEvents(event).send();
							}
						}
					}

					//Only do this, if service is not stopped.
					if (!NoBackupData.getInstance().isServiceStopped()) {
						UserRepository.getInstance().syncSubscription();
					}
				}
				
				// currentActivity and the count are updated before updateSdgState so that it sees
				// the new count. When A opens B, B starts before A stops, so the count goes 1, 2,
				// 1 and SDG stays on.
				MainApplication.currentActivity = activity;
				MainApplication.startedActivityCount ++;

				MainApplication.updateSdgState();
			}

			@Override public void onActivityResumed(Activity activity) {}
			@Override public void onActivityPaused(Activity activity) {}

			@Override
			public void onActivityStopped(Activity activity) {
				// Decremented before updateSdgState so that stopping the last activity switches
				// SDG off.
				MainApplication.startedActivityCount --;
				MainApplication.updateSdgState();

				// The last started activity has stopped
				if(startedActivityCount == 0) {
					MainApplication.currentActivity = null;
					// VideoPlayerManager.instance must be non-null here; the player is released
					// and cleared only when no activity remains started.
					VideoPlayerManager videoPlayerManager = VideoPlayerManager.instance;
					Player player = videoPlayerManager.player;
					if (player != null) {
						player.release();
						videoPlayerManager.player = null;
					}
				}
			}

			@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			@Override public void onActivityDestroyed(Activity activity) {}
		});

		// When the service is stopped, none of the setup below runs, so the delegates stay null
		// and the Realm configuration is not set.
		if (NoBackupData.getInstance().isServiceStopped()) {
			return;
		}

		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

		TimeLogging.instance.startTimer("app_start_to_sdg_connection_duration");

		//Set device id, if not already done.
		if (NoBackupData.getInstance().getDeviceId() == null) {
			// The device id is a random UUID generated once and kept, because later launches find
			// it already set.
			NoBackupData.getInstance().setString("DEVICE_ID", UUID.randomUUID().toString());
		}
		
		// Configure the default realm database
		RealmController realmController = RealmController.getInstance();
		RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
		// Schema version 24 together with RealmDatabaseMigration lets existing files be opened
		// after the schema changes.
		builder.schemaVersion(24L);
		RealmController.DatabaseModule databaseModule = new RealmController.DatabaseModule();
		builder.modules(databaseModule);
		builder.migration(new RealmDatabaseMigration());
		// Writes on the UI thread are allowed because this onCreate runs its own Realm
		// transactions below on the main thread.
		builder.allowWritesOnUiThread(true);
		builder.compactOnLaunch(new DefaultCompactOnLaunchCallback());
		RealmConfiguration configuration = builder.build();
		// This must come before openDefaultRealm below, which opens the realm with this
		// configuration.
		Realm.setDefaultConfiguration(configuration);

		// Configure the cache realm database
		RealmConfiguration.Builder cacheBuilder = new RealmConfiguration.Builder();
		cacheBuilder.name("cache.realm");
		cacheBuilder.schemaVersion(2L);
		RealmController.DatabaseCacheModule cacheModule = new RealmController.DatabaseCacheModule();
		cacheBuilder.modules(cacheModule);
		cacheBuilder.migration(new RealmCacheDatabaseMigration());
		cacheBuilder.allowWritesOnUiThread(true);
		cacheBuilder.compactOnLaunch(new DefaultCompactOnLaunchCallback());
		// The cache configuration is only stored on RealmController, not made the default, so the
		// cache realm opens separately as "cache.realm".
		realmController.cacheConfiguration = cacheBuilder.build();


		connectionMonitoringDelegate = new ConnectionMonitoringDelegate(this);

		notificationChannelLookupDelegate = new NotificationChannelLookupDelegate(LocalData.getInstance());

		//Set analytics opt in or out
		Analytics analytics = Analytics.sharedInstance;
		FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
		LocalData.getInstance();
		// Firebase Messaging auto-init follows the analytics opt-in preference, which defaults to
		// true.
		firebaseMessaging.setAutoInitEnabled(LocalData.sharedPreferences.getBoolean("ANALYTICS_OPT_IN", true));
		
		// Clean up internal photo storage if needed.
		new CleanUpInternalPhotoStorageTask().execute();
		
		Realm realm = RealmHelper.getInstance().openDefaultRealm();
		realm.executeTransaction(new DeliveryCleanupTransaction((byte) 20));
		RealmHelper.getInstance().closeRealm(realm);

		// Migrate data once after an app version change
		if (NoBackupData.getInstance().preferences.getInt("KEY_APP_VERSION_CODE", 0) != 29320) {
			realm = RealmHelper.getInstance().openDefaultRealm();
			realm.executeTransaction(RealmCleanupHelper::cleanUp);
			RealmHelper.getInstance().closeRealm(realm);

			// Save new status
			NoBackupData.getInstance().setInt("KEY_APP_VERSION_CODE", 29320);
		}


		// Create the notification channels
		Context applicationContext = getApplicationContext();
		NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from API 26. Creating a channel that already exists keeps the
		// importance the user set, so running this on every launch is harmless.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(applicationContext.getString(2131886649),
					applicationContext.getString(2131886651), NotificationManager.IMPORTANCE_DEFAULT);
			channel.setDescription(applicationContext.getString(2131886650));
			notificationManager.createNotificationChannel(channel);

			NotificationChannel secondChannel = new NotificationChannel("melnorex_reaction_photo_channel", applicationContext.getString(2131886669), NotificationManager.IMPORTANCE_DEFAULT);
			secondChannel.setDescription(applicationContext.getString(2131886668));
			notificationManager.createNotificationChannel(secondChannel);

			NotificationChannel thirdChannel = new NotificationChannel("melnorex_send_photo_channel", applicationContext.getString(2131886429), NotificationManager.IMPORTANCE_LOW);
			thirdChannel.setDescription(applicationContext.getString(2131886258));
			notificationManager.createNotificationChannel(thirdChannel);
		}

		LocalData localData = LocalData.getInstance();
		final String fcmToken = LocalData.sharedPreferences.getString("FCM_TOKEN", null);
		// A missing or empty stored token triggers a Firebase token request, with the result going
		// to a listener that gets localData. Otherwise the stored token is used at once to
		// subscribe to push.
		if(fcmToken == null || fcmToken.isEmpty()) {
			LogHelper.logInfo("FirebaseTokenDelegate", "We don't have a FCM token, so we request one.");

			//Get FCM token from Firebase and store it.
			FirebaseMessaging messaging = FirebaseMessaging.getInstance();
			Task tokenTask = messaging.getToken();
			tokenTask.addOnCompleteListener(new FirebaseTokenTasksFirebaseToStorageToApi(localData));
		}
		else {
			//Has Token!
			PushApiInteractor.getInstance().subscribeToPush();
		}
	}	
}
