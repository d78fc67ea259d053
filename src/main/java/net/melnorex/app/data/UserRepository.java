package net.melnorex.app.data;

import android.content.ContextWrapper;
import android.util.Log;

import io.realm.Realm;

import java.io.File;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.api.UserUnauthorizedApi;
import net.melnorex.app.api.model.SubscriptionInfo;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.LogHelper;

public class UserRepository {
	public static UserRepository getInstance() {
		if (instance == null) {
			instance = new UserRepository(UserAuthorizedApi.getInstance(), UserUnauthorizedApi.getInstance());
		}

		return instance;
	}

	/**
	 * Each call starts its own max-priority thread, so separate calls run with no ordering between
	 * them.
	 */
	public static void runOnUserThread(Runnable runnable) {
		Thread apiThread = new Thread(runnable);
		apiThread.setName("Melnorex User API");
		apiThread.setPriority(Thread.MAX_PRIORITY);
		apiThread.start();
	}

	/**
	 * Stores the user data of a received user profile
	 *
	 * @param userProfile received {@link UserProfile}
	 * @return {@code true} if the user profile has been set and handled
	 */
	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
	public static boolean applyUserProfile(UserProfile userProfile) {
		// Verify the account id when previous account id information exists
		String previousAccountId = UserAccountData.getInstance().getUserId();
		// A blank stored id, meaning no earlier account, skips the check. On a mismatch nothing
		// from the new profile is stored: the tokens are cleared, the app restarts and false is
		// returned.
		if (!previousAccountId.isBlank() && !userProfile.accountId.equals(previousAccountId)) {
			Log.e("UserRepository", "The account ID has changed, so clearing tokens and restarting the app [from: " + previousAccountId + ", to: " + userProfile.accountId + "]");

			// Clear the tokens of the previous user
			AuthRepository authRepository = AuthRepository.getInstance();
			authRepository.accessToken = null;
			authRepository.cachedRefreshToken = null;
			NoBackupData.getInstance().setUserRefreshToken(null);
			MainApplication.restartApp();
			return false;
		}

		var accountData = UserAccountData.getInstance();

		// Update user profile in the account data
		accountData.putInt("KEY_USER_TYPE", 1);
		accountData.putString("KEY_USER_ID", userProfile.accountId);
		accountData.putString("KEY_USER_EMAIL", userProfile.email);
		accountData.putString("KEY_USER_FIRST_NAME", userProfile.firstName);
		accountData.putString("KEY_USER_LAST_NAME", userProfile.lastName);
		accountData.putBoolean("KEY_USER_EMAIL_VERIFIED", userProfile.isEmailVerified);
		accountData.putBoolean("KEY_USER_MARKETING_OPT_IN", userProfile.marketingAccept);

		// Update subscription information of the user
		SubscriptionRepository.getInstance();
		SubscriptionInfo newSubscriptionInfo = userProfile.subscriptionInfo;
		final var newSubscriptionState = newSubscriptionInfo.subscriptionState;

		// Check subscription state
		String oldSubscriptionState = UserAccountData.getInstance().preferences.getString("KEY_USER_SUBSCRIPTION_STATE", null);
		// Set subscription state
		UserAccountData.getInstance().putString("KEY_USER_SUBSCRIPTION_STATE", newSubscriptionState);

		// When subscription is current active or pending but not active yet, we set some information about the subscription
		if (newSubscriptionState.equals("ACTIVE") || newSubscriptionState.equals("PENDING")) {
			// Plan and provider fields are written only for ACTIVE or PENDING, so any other state
			// leaves the previous values stored. The paid-until time is written only for ACTIVE.
			UserAccountData.getInstance().putString("KEY_USER_SUBSCRIPTION_BASE_PLAN_ID", newSubscriptionInfo.productId);
			UserAccountData.getInstance().putString("KEY_USER_SUBSCRIPTION_PROVIDER", newSubscriptionInfo.subscriptionProvider);
			UserAccountData.getInstance().putString("KEY_USER_SUBSCRIPTION_PROVIDER_STATE", newSubscriptionInfo.providerSubscriptionState);
		}
		// Set paid until date
		if (newSubscriptionState.equals("ACTIVE")) {
			UserAccountData.getInstance().putLong("KEY_USER_SUBSCRIPTION_PAID_UNTIL_TIME", newSubscriptionInfo.paidUntil.getTime());
		}

		// Restart the app if the subscription is ended
		if (oldSubscriptionState != null) {
			// Only a move from ACTIVE or PENDING to NONE restarts the app. Other transitions, or a
			// missing earlier state, do not. The method carries on after the restart call.
			if (oldSubscriptionState.equals("ACTIVE") || oldSubscriptionState.equals("PENDING")) {
				if (newSubscriptionState.equals("NONE")) {
					MainApplication.restartApp();
				}
			}
		}

		// Trigger a SDG update when the display name differs from the stored one
		boolean isSameDisplayName = userProfile.displayName.equals(accountData.getDisplayName());
		// The comparison above must run before this put. After it, the stored name would always
		// equal the new one.
		accountData.putString("KEY_USER_DISPLAY_NAME", userProfile.displayName);
		if (!isSameDisplayName) {
			ThreadSafeSDGController.instance.runOnSdgThread(ThreadSafeSDGController::refreshSdgForAllFriends);
		}

		return true;
	}

	/**
	 * Preferences and both realms are emptied and SDG data is cleared before the cache folder is
	 * touched. A failure in the cache step is only logged, and the restart at the end still
	 * happens.
	 */
	public static void clearAllUserData() {
		UserAccountData.getInstance().getPreferences().edit().clear().apply();
		NoBackupData.getInstance().getPreferences().edit().clear().apply();
		LocalData.getInstance().getPreferences().edit().clear().apply();

		// Completely empty the default realm
		Realm defaultRealm = RealmHelper.getInstance().openDefaultRealm();
		defaultRealm.T(Realm::deleteAll);
		RealmHelper.getInstance().closeRealm(defaultRealm);

		// Completely empty the controller realm
		Realm controllerRealm = RealmHelper.getInstance().openControllerRealm();
		controllerRealm.T(Realm::deleteAll);
		RealmHelper.getInstance().closeRealm(controllerRealm);

		// Force clear all SDG data
		ThreadSafeSDGController.instance.runOnSdgThread(ThreadSafeSDGController::clearAllFriendsForced);

		try {
			// Also clear the received cache folder
			File receivedCacheDirectory = new File(new ContextWrapper(MainApplication.appContext).getCacheDir(), "received_cache");
			if (!receivedCacheDirectory.exists()) {
				receivedCacheDirectory.mkdir();
			}
			FileHelper.deleteRecursively(receivedCacheDirectory);
		} catch (Exception exception) {
			LogHelper.logException(exception);
		}

		// Restart the app
		MainApplication.restartApp();
	}

	public final UserAuthorizedApi authorizedApi;
	public final UserUnauthorizedApi unauthorizedApi;
	public static UserRepository instance;

	public UserRepository(UserAuthorizedApi authorizedApi, UserUnauthorizedApi unauthorizedApi) {
		this.authorizedApi = authorizedApi;
		this.unauthorizedApi = unauthorizedApi;
	}

	/**
	 * This does nothing unless the user is signed in with an account. No callback is passed, and
	 * only a valid response is applied.
	 */
	public void refreshSubscription() {
		if (!UserAccountData.getInstance().isSignedInWithAccount()) {
			return;
		}

		runOnUserThread(() -> {
			var userProfileResponse = authorizedApi.getUser(null, true);
			if (userProfileResponse.isValid()) {
				applyUserProfile(userProfileResponse.getData());
			}
		});
	}

	/**
	 * apiCallback must not be null because it is used after the request returns. When it reports
	 * an abort, the profile is not applied.
	 */
	public void fetchUserProfile(ApiCallback apiCallback, boolean fetchOnlySubscriptionInfo) {
		runOnUserThread(() -> {
			var userProfileResponse = authorizedApi.getUser(apiCallback, fetchOnlySubscriptionInfo);
			if (apiCallback.hasAbortMainThreadCallback(userProfileResponse)) {
				return;
			}

			if (userProfileResponse.isValid()) {
				applyUserProfile(userProfileResponse.getData());
			}
		});
	}
}
