package net.melnorex.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.model.Token;
import net.melnorex.app.utilities.PreferencesData;

public class UserAccountData extends PreferencesData {
	public static synchronized UserAccountData getInstance() {
		if (instance == null) {
			instance = new UserAccountData();
		}

		return instance;
	}

	@Override
	public final SharedPreferences getPreferences() {
		return preferences;
	}

	public final String getUserId() {
		return preferences.getString("KEY_USER_ID", "");
	}

	public final String getDisplayName() {
		// Local users read their name from LocalData with "" as the fallback. Account users may
		// get null.
		if (getUserType() == 0) {
			return LocalData.getInstance().preferences.getString("USERNAME", "");
		} else {
			return preferences.getString("KEY_USER_DISPLAY_NAME", null);
		}
	}

	public final String getEmail() {
		return preferences.getString("KEY_USER_EMAIL", null);
	}

	@SuppressWarnings("WeakerAccess")
	public final int getUserType() {
		// -1 means no type has been stored yet. The 0 set below is written back, so later calls
		// read it directly. applyUserProfile stores 1 for accounts.
		int type = preferences.getInt("KEY_USER_TYPE", -1);

		if (type == -1 && LocalData.getInstance().preferences.contains("USERNAME")) {
			// A stored local username without a user type means a local user
			type = 0;
			putInt("KEY_USER_TYPE", type);
		}

		return type;
	}

	public final boolean isLocalUser() {
		return getUserType() == 0;
	}

	/**
	 * An account whose session has ended (no refresh token) can't reach its account and password until it logs in
	 * again; guests and signed-in accounts, with a password or an identity provider, can.
	 */
	public final boolean isPasswordChangeDisabled() {
		return isTokenMissing();
	}

	public final boolean isSignedInWithAccount() {
		Token token = NoBackupData.getInstance().getUserRefreshToken();
		return getUserType() == 1 && token != null && getEmail() != null;
	}


	/**
	 * This differs from isSignedInWithAccount only in the token test: it matches an account with
	 * an email but no refresh token.
	 */
	public final boolean isTokenMissing() {
		Token token = NoBackupData.getInstance().getUserRefreshToken();
		return getUserType() == 1 && token == null && getEmail() != null;
	}

	/** The name the Kotlin entry routing uses for {@link #isSignedInWithAccount()}. */
	public final boolean isLoggedIn() {
		return isSignedInWithAccount();
	}

	/** The name the Kotlin entry routing uses for {@link #isTokenMissing()}. */
	public final boolean isReloginRequired() {
		return isTokenMissing();
	}

	/** A local user has skipped the account login. */
	public final boolean hasSkippedLogin() {
		return isLocalUser();
	}

	/** A signed-in account whose subscription is active (SubscriptionRepository's rule). */
	public final boolean isSubscribed() {
		return SubscriptionRepository.hasActiveSubscription();
	}

	/** The stored subscription tier is premium. */
	public final boolean isPremium() {
		return "premium".equalsIgnoreCase(preferences.getString("KEY_USER_SUBSCRIPTION_TIER", "none"));
	}

	/** Premium access is granted frame by frame, as with the premium tier. */
	public final boolean isPremiumCheckRequired() {
		return isPremium();
	}

	/** The name the subscription code uses for {@link #isPremium()}. */
	public final boolean isPremiumTier() {
		return isPremium();
	}

	/** A paid tier is stored, so the welcome for that tier may be due. */
	public final boolean isOnboardingRequired() {
		return !"none".equalsIgnoreCase(preferences.getString("KEY_USER_SUBSCRIPTION_TIER", "none"));
	}

	/** The stored subscription state (NONE, PENDING, ACTIVE ...), null before the first profile. */
	public final String getSubscriptionState() {
		return preferences.getString("KEY_USER_SUBSCRIPTION_STATE", null);
	}

	/** Writes this store's pending changes to disk before returning. */
	public final void commitChanges() {
		preferences.edit().commit();
	}

	public final boolean isBackupLimitReached() {
		var currentCount = preferences.getInt("KEY_USER_SUBSCRIPTION_BACKUP_COUNT", 0);
		var maxCount = preferences.getInt("KEY_USER_SUBSCRIPTION_BACKUP_MAX_COUNT", 0);
		// A max of 0 means no limit, so 5 of 0 is false while 3 of 3 is true.
		return currentCount >= maxCount && maxCount > 0;
	}

	public static UserAccountData instance;
	public final SharedPreferences preferences;

	public UserAccountData() {
		preferences = MainApplication.appContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
	}
}
