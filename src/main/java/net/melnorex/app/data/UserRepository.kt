/*
 * Loads the account profile from the server on separately started low-priority threads and writes
 * it into UserAccountData. It then reconciles the stored subscription, onboarding, claim and
 * analytics identity with the answer. requestProfile and syncSubscription hand requestProfileNow
 * to runOnApiThread. requestProfileNow calls applyProfile when the response has a body, then posts
 * the response to any callback on the main executor. If applyProfile sees that the account ID has
 * changed, it clears the tokens and restarts the app instead. clearUserData wipes every local
 * store and restarts the app.
 */
package net.melnorex.app.data

import android.content.ContextWrapper
import android.util.Log
import androidx.core.content.ContextCompat
import com.dornetia.sdk.Dornetia
import com.dornetia.sdk.identity.identify
import java.io.File
import net.melnorex.app.MainApplication
import net.melnorex.app.api.ApiCallback
import net.melnorex.app.api.ApiHelper
import net.melnorex.app.api.model.ApiResponse
import net.melnorex.app.api.AuthRepository
import net.melnorex.app.api.UserAuthorizedApi
import net.melnorex.app.api.UserUnauthorizedApi
import net.melnorex.app.api.model.UserProfile
import net.melnorex.app.data.helper.RealmHelper
import net.melnorex.app.sdg.ThreadSafeSDGController
import net.melnorex.app.utilities.BlockStoreHelper
import net.melnorex.app.utilities.CustomerIOLogger
import net.melnorex.app.utilities.FileHelper
import net.melnorex.app.utilities.LogHelper
import net.melnorex.app.utilities.DornetiaManager
import unnamed.SdgControllerTask
import unnamed.UserRepositoryRunnable

open class UserRepository(
    val authorizedApi: UserAuthorizedApi, val unauthorizedApi: UserUnauthorizedApi
) {
    /**
     * When nobody is logged in, no request is made. The call passes no callback, so its result
     * only updates stored data.
     */
    fun syncSubscription() {
        if (!UserAccountData.getInstance().isLoggedIn) {
            return
        }
        runOnApiThread { requestProfileNow(null) }
    }

    /**
     * Each call starts its own thread; nothing here orders or merges two calls in flight.
     */
    fun requestProfile(callback: ApiCallback<Any?>?, wipeAndRestartOnFailure: Boolean) {
        runOnApiThread { requestProfileNow(callback) }
    }

    // Reads the account from the server, stores it and reports the answer on the main thread
    private fun requestProfileNow(callback: ApiCallback<Any?>?) {
        // The same response feeds both the store and the callback, so a callback also receives
        // answers without a body.
        val response = ApiHelper.executeCall(authorizedApi.retrofit, authorizedApi.accountApi.getAccount(), false)
        if (response.hasBody()) {
            applyProfile(response.body as UserProfile)
        }
        // The callback is posted only after applyProfile has returned, so it sees the values
        // already stored.
        if (callback != null) {
            @Suppress("UNCHECKED_CAST")
            ContextCompat.getMainExecutor(MainApplication.instance)
                .execute { callback.onResponse(response as ApiResponse<Any?>) }
        }
    }

    // The names the Java callers use
    fun fetchUserProfile(callback: ApiCallback<Any?>, wipeAndRestartOnFailure: Boolean) =
        requestProfile(callback, wipeAndRestartOnFailure)

    fun refreshSubscription() = syncSubscription()


    companion object {
        @JvmField
        var INSTANCE: UserRepository? = null

        // Clears in this order: the preference stores, the block-store session, both Realm
        // databases, the SDG task, the received cache and the identities. The app is restarted
        // last.
        @JvmStatic
        fun clearUserData() {
            UserAccountData.getInstance().clearAll()
            NoBackupData.getInstance().clearAll()
            LocalData.getInstance().clearAll()
            BlockStoreHelper.deleteSessionBytes()
            run {
                // Each Realm is emptied inside a transaction and then closed through RealmHelper.
                val realm = RealmHelper.getInstance().getPrimaryRealm()
                realm.executeTransaction { it.deleteAll() }
                RealmHelper.getInstance().closeRealm(realm)
            }
            run {
                val secondaryRealm =
                    RealmHelper.getInstance().getSecondaryRealm()
                secondaryRealm.executeTransaction { it.deleteAll() }
                RealmHelper.getInstance().closeRealm(secondaryRealm)
            }

            ThreadSafeSDGController.instance.post(SdgControllerTask(2.toByte()))

            // A failure while clearing the cache is logged and recorded, and the remaining steps
            // still run.
            try {
                val melnorexMediaDir: File = FileHelper.externalStorageRoot
                val wrapper = ContextWrapper(MainApplication.instance)
                val receivedCacheDirectory = File(wrapper.cacheDir, "received_cache")
                if (!receivedCacheDirectory.exists()) {
                    receivedCacheDirectory.mkdir()
                }
                FileHelper.deleteRecursively(receivedCacheDirectory)
            } catch (e: Exception) {
                LogHelper.logError(
                    "FileHelper",
                    "Failed to clear received media cache directory: " + e.message
                )
                LogHelper.recordRedactedException(e)
            }

            CustomerIOLogger.clearUserIdentity()

            // Reset the Dornetia identity
            Dornetia.instance.reset()

            // Restart the app
            MainApplication.restart(true)
        }

        @JvmStatic
        val instance: UserRepository
            get() {
                // Built on first read from the two API singletons. Any value already assigned to
                // INSTANCE is returned as it is.
                if (INSTANCE == null) {
                    INSTANCE =
                        UserRepository(
                            UserAuthorizedApi.getInstance(),
                            UserUnauthorizedApi.getInstance()
                        )
                }
                return INSTANCE!!
            }

        // runInBackground, runAsync and execute all behave exactly like runOnApiThread.
        @JvmStatic
        fun runInBackground(r: Runnable) = runOnApiThread(r)

        @JvmStatic
        fun runAsync(r: Runnable) = runOnApiThread(r)

        @JvmStatic
        fun execute(r: Runnable) = runOnApiThread(r)

        @JvmStatic
        fun applyUserProfile(profile: UserProfile): Boolean = applyProfile(profile)

        @JvmStatic
        fun storeUserProfile(profile: UserProfile): Boolean = applyProfile(profile)

        @JvmStatic
        fun clearUserSession() = clearUserData()

        // Runs the given task on a new API thread
        @JvmStatic
        fun runOnApiThread(r: Runnable) {
            // A new thread is started for every task. There is no pool, and the caller never waits
            // for the thread to finish.
            val thread = Thread(r)
            thread.setName("Melnorex User API")
            thread.setPriority(Thread.MIN_PRIORITY)
            thread.start()
        }

        @JvmStatic
        fun applyProfile(profile: UserProfile): Boolean {
            val localId = UserAccountData.getInstance().userId

            // A blank stored ID means no earlier login, so the comparison is skipped.
            if (!localId.isBlank()) {
                // A null accountId against a non-blank stored ID also counts as a change.
                if (profile.accountId != localId) {
                    Log.e(
                        "UserRepository",
                        "The account ID has changed, so clearing tokens and restarting the app [from: $localId, to: ${profile.accountId}]"
                    )

                    // On a change, the stored ID, the tokens and the block-store session are
                    // dropped. No profile field is written before restart(false).
                    UserAccountData.getInstance().putString(
                        "KEY_USER_ID", null
                    )
                    val authRepository = AuthRepository.getInstance()
                    authRepository.userToken = null
                    authRepository.refreshToken = null
                    AuthRepository.getInstance()
                    NoBackupData.getInstance().setUserRefreshToken(null)

                    BlockStoreHelper.deleteSessionBytes()
                    MainApplication.restart(false)
                    return false
                }
            }
            // Both flags are captured before the new ID is written below, so they describe the
            // state before this call.
            val wasFirstLogin = localId.isBlank()
            val wasLoggedIn = UserAccountData.getInstance()
                .isLoggedIn
            UserAccountData.getInstance().putInt(
                "KEY_USER_TYPE", 1
            )
            UserAccountData.getInstance().putString(
                "KEY_USER_ID", profile.accountId
            )
            UserAccountData.getInstance().putString(
                "KEY_USER_EMAIL", profile.email
            )
            UserAccountData.getInstance().putString(
                "KEY_USER_FIRST_NAME", profile.firstName
            )
            UserAccountData.getInstance().putString(
                "KEY_USER_LAST_NAME", profile.lastName
            )
            UserAccountData.getInstance().putBoolean(
                "KEY_USER_EMAIL_VERIFIED", profile.isEmailVerified
            )
            UserAccountData.getInstance().putBoolean(
                "KEY_USER_MARKETING_OPT_IN", profile.marketingAccept
            )
            // Runs after the account fields above have been written.
            BlockStoreHelper.storeSession()

            // Onboarding stamp logic
            if (wasFirstLogin) {
                val subInfo = profile.subscriptionInfo
                // A first login requires subscriptionInfo. Without it this throws after the
                // account fields have already been stored.
                val newTier = subInfo!!.subscriptionTier
                UserAccountData.getInstance().putString(
                    "KEY_LAST_ONBOARDED_TIER", newTier
                )
                UserAccountData.getInstance().commitChanges()
            }

            // Subscription Data Logic
            val sub = SubscriptionRepository.getInstance()
            val subInfo = profile.subscriptionInfo
            val appData = UserAccountData.getInstance()
            val prefs = appData.preferences

            //Assign values against active user data
            val purchaseToken = subInfo!!.purchaseToken
            // A missing token leaves any earlier stored token in place.
            if (purchaseToken != null) {
                appData.putString(
                    "KEY_USER_SUBSCRIPTION_PURCHASE_TOKEN", purchaseToken
                )
            }
            val state = subInfo.subscriptionState
            var needsRestart = false
            // Only in the "DEFAULT" mode can a change of subscription trigger a restart.
            val internalSearchMode = LocalData.getInstance().preferences.getString(
                "INTERNAL_SUBSCRIPTION", "DEFAULT"
            )
            if ("DEFAULT" == internalSearchMode) {
                // Read before the state keys are overwritten below. For example, an old state of
                // "ACTIVE" with a new state of "NONE" sets needsRestart.
                val oldState = appData.subscriptionState
                val isActiveOrPending = ("ACTIVE" == oldState) or ("PENDING" == oldState)
                if (isActiveOrPending && ("NONE" == state)) {
                    needsRestart = true
                }
            }
            // A backend state of "NONE" resets the tier, state and renewal tier to "none".
            if (subInfo.subscriptionState == "NONE") {
                appData.putString(
                    "KEY_USER_SUBSCRIPTION_TIER", "none"
                )
                appData.putString(
                    "KEY_USER_SUBSCRIPTION_STATE", "NONE"
                )
                appData.putString(
                    "KEY_USER_RENEWAL_TIER", "none"
                )
                // Only reset the onboarded tier when no claim is active
                if (sub.activeClaim == null) {
                    // The onboarded tier is reset, and the changes committed, only when no claim
                    // is active.
                    appData.putString(
                        "KEY_LAST_ONBOARDED_TIER", "none"
                    )
                    appData.commitChanges()
                }
            } else {
                // Keep the local tier when the backend reports none but a local tier is set
                if ("none".equals(
                        subInfo.subscriptionTier, ignoreCase = true
                    ) && !"none".equals(
                        prefs.getString("KEY_USER_SUBSCRIPTION_TIER", "none"),
                        ignoreCase = true
                    )
                ) {
                    prefs.getString("KEY_USER_SUBSCRIPTION_TIER", "none")
                } else {
                    appData.putString(
                        "KEY_USER_SUBSCRIPTION_TIER", subInfo.subscriptionTier
                    )
                }

                appData.putString(
                    "KEY_USER_RENEWAL_TIER", subInfo.nextRenewalTier
                )
                appData.putString(
                    "KEY_USER_SUBSCRIPTION_STATE", subInfo.subscriptionState
                )
                // Base plan and provider keys are written only for ACTIVE or PENDING. Other states
                // leave the earlier values untouched.
                if ("ACTIVE" == subInfo.subscriptionState || "PENDING" == subInfo.subscriptionState) {
                    appData.putString(
                        "KEY_USER_SUBSCRIPTION_BASE_PLAN_ID", subInfo.productId
                    )
                    appData.putString(
                        "KEY_USER_SUBSCRIPTION_PROVIDER", subInfo.subscriptionProvider
                    )
                    appData.putString(
                        "KEY_USER_SUBSCRIPTION_PROVIDER_STATE",
                        subInfo.providerSubscriptionState
                    )
                }
                if ("ACTIVE" == subInfo.subscriptionState) {
                    // For ACTIVE, paidUntil must be non-null.
                    appData.putLong(
                        "KEY_USER_SUBSCRIPTION_PAID_UNTIL_TIME", subInfo.paidUntil.getTime()
                    )
                    appData.putBoolean(
                        "KEY_USER_SUBSCRIPTION_IS_AUTO_RENEWING", subInfo.autoRenewing
                    )
                    appData.putString(
                        "KEY_USER_SUBSCRIPTION_PRODUCT_ID", subInfo.productId
                    )
                    CustomerIOLogger.clearUserIdentity()
                }
                //Send to onboarding
                if (appData.isOnboardingRequired) {
                    // Premium users get the "premium" scheme and everyone else gets "plus".
                    // Example: last onboarded "plus" with a premium tier now schedules "premium".
                    // A matching tier schedules nothing.
                    var schemeType = "plus"
                    if (appData.isPremiumTier) {
                        schemeType = "premium"
                    }

                    // Only schedule onboarding if this tier hasn't been onboarded yet
                    if (!schemeType.equals(
                            prefs.getString(
                                "KEY_LAST_ONBOARDED_TIER", "none"
                            ), ignoreCase = true
                        )
                    ) {
                        appData.putString(
                            "KEY_PENDING_ONBOARDING_TIER", schemeType
                        )

                        ContextCompat.getMainExecutor(MainApplication.instance)
                            .execute(UserRepositoryRunnable(19.toByte()))
                    }
                }
            }
            // Synchronize the subscription status with Dornetia
            DornetiaManager.syncSubscriptionStatus()

            // Start a claim when neither the stored tier nor the stored state shows a subscription
            val appStateNow = subInfo.subscriptionState
            // Uses the stored values as they stand after the writes above. With stored tier "none"
            // and stored state "NONE", a claim is queued only when the backend state is neither
            // ACTIVE nor PENDING.
            val accountData = UserAccountData.getInstance()
            val isMemNone =
                "none".equals(accountData.preferences.getString("KEY_USER_SUBSCRIPTION_TIER", "none"), ignoreCase = true)
            val diskState = accountData.subscriptionState
            // A null stored state counts as inactive.
            val isDiskActive = diskState != null && diskState != "NONE"
            val isNow = isMemNone && !isDiskActive
            if (isNow) {
                // Skip "Ghost Claim" if the underlying state is active. The backend is inconsistent.
                if ("ACTIVE" != appStateNow && "PENDING" != appStateNow) {
                    sub.claimQueue.enqueue(SdgControllerTask(16.toByte(), sub))
                } else {
                    LogHelper.logWarning(
                        "SubscriptionRepository",
                        "Backend anomaly: State is ACTIVE/PENDING but Tier is NONE. Aborting claim loop."
                    )
                }
            }
            // The restart is deferred until everything above has been stored and queued.
            if (needsRestart) {
                MainApplication.restart(true)
            }
            CustomerIOLogger.clearUserIdentity()
            val data = UserAccountData.getInstance()
            // The Dornetia identity is set only while logged in.
            if (data.isLoggedIn) {
                Dornetia.instance.identify(data.getUserId())
            }
            // Identify the user with Customer.io if they were already logged in
            if (wasLoggedIn) {
                CustomerIOLogger.identifyCurrentUser()
            }

            // Notify the SDG controller if the display name has changed
            val notifyProfile = profile.displayName == appData.getDisplayName()
            UserAccountData.getInstance().putString(
                "KEY_USER_DISPLAY_NAME", profile.displayName
            )
            if (!notifyProfile) {
                ThreadSafeSDGController.instance.post(SdgControllerTask(1.toByte()))
            }
            // Reached on every path where the account ID matched or no earlier ID existed.
            return true
        }
    }
}
