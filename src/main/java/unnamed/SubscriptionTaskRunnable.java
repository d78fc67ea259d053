/*
 * Runs one of two account tasks as a Runnable. The first claims a subscription token on the
 * server, with a per-token attempt limit; the second fetches the user profile and reports it to a
 * callback. Both call the API through ApiHelper.executeCall and use its returned response inside
 * run, so run waits for the call to finish. The claim path keeps its counter in preferences under
 * CLAIM_ATTEMPT_ followed by the token, and after a success it asks UserRepository to refresh the
 * profile. The profile path can post its result to the main thread.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.List;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.SubscriptionClaimRequest;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.ui.activities.ASubscription;
import net.melnorex.app.utilities.ClaimSubscriptionManager;
import net.melnorex.app.utilities.LogHelper;

public final class SubscriptionTaskRunnable implements Runnable {
    public final byte variant;
    public final Object target;
    public final Object argument;
    public final boolean flag;
    /** Set when the server accepted the claim (kind 1). */
    public volatile boolean claimed;

    /**
     * Stores the same four fields as the other constructor, with the argument typed as String and
     * placed just before the variant.
     */
    public SubscriptionTaskRunnable(Object obj, boolean z, String str, byte b) {
        this.variant = b;
        this.target = obj;
        this.flag = z;
        this.argument = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list;
        byte b = this.variant;
        boolean z = this.flag;
        Object obj = this.argument;
        Object obj2 = this.target;
        // Only variant 1 runs the claim; variant 0 and every other byte fall through to the
        // profile path under default.
        switch (b) {
            case 1:
                ClaimSubscriptionManager manager = (ClaimSubscriptionManager) obj2;
                UserAccountData userAccountData = manager.accountData;
                UserAccountData userAccountData2 = manager.accountData;
                // With the flag set, no request is made: a non-null token only has its attempt
                // counter removed, and a null token does nothing further.
                if (z) {
                    LogHelper.isLoggingEnabled();
                    if (obj != null) {
                        userAccountData2.preferences.edit().remove("CLAIM_ATTEMPT_".concat((String) obj)).apply();
                        break;
                    }
                } else if (obj == null) {
                    LogHelper.isLoggingEnabled();
                } else {
                    // A token with no stored counter starts at 0. A request is made at 0, 1 or 2
                    // stored attempts and refused from 3 onward.
                    int attempts = userAccountData.preferences.getInt("CLAIM_ATTEMPT_".concat((String) obj), 0);
                    if (attempts >= 3) {
                        LogHelper.logWarning("ClaimSubscriptionManager", "Max claim attempts reached for token. Attempts: " + attempts);
                        break;
                    } else {
                        int nextAttempts = attempts + 1;
                        LogHelper.isLoggingEnabled();
                        UserAuthorizedApi userAuthorizedApi = manager.api;
                        // executeCall returns the response itself, so the checks below run only
                        // after the call has finished.
                        ApiResponse response = ApiHelper.executeCall(userAuthorizedApi.retrofit, userAuthorizedApi.accountApi.claimSubscription(new SubscriptionClaimRequest((String) obj)), false);
                        String token = (String) obj;
                        if (response.isSuccessful()) {
                            LogHelper.isLoggingEnabled();
                            claimed = true;
                            // Removing the counter on success lets a later claim of the same token
                            // start again from zero attempts.
                            userAccountData2.preferences.edit().remove("CLAIM_ATTEMPT_".concat(token)).apply();
                            MultiRoleAdapter multiRoleAdapter = new MultiRoleAdapter((byte) 0);
                            UserRepository.getInstance().requestProfile(multiRoleAdapter, false);
                        } else {
                            int code = response.code;
                            // Only rejected claims count as attempts; network errors are retried freely
                            if (code == 404 || code == 409) {
                                LogHelper.logWarning("ClaimSubscriptionManager", "Failed to claim subscription. Error: " + code);
                                // Example: 2 stored attempts plus a 409 response stores 3, so the
                                // next run for this token stops at the limit check with a warning.
                                userAccountData.putInt("CLAIM_ATTEMPT_".concat(token), nextAttempts);
                                break;
                            } else {
                                // Any other code leaves the stored count as it was, so such
                                // failures never move the token toward the limit.
                                LogHelper.logError("ClaimSubscriptionManager", "Network error while claiming subscription. Error: " + code);
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                UserRepository repository = (UserRepository) obj2;
                ApiCallback apiCallback = (ApiCallback) obj;
                UserAuthorizedApi userAuthorizedApi2 = repository.getAuthorizedApi();
                ApiResponse profileResponse = ApiHelper.executeCall(userAuthorizedApi2.retrofit, userAuthorizedApi2.accountApi.getAccount(), false);
                // updated ends up true only when a body came back and applyProfile accepted it;
                // without a body, applyProfile is never called.
                boolean updated = profileResponse.hasBody();
                if (updated) {
                    updated = UserRepository.applyProfile((UserProfile) profileResponse.body);
                }
                if (apiCallback != null) {
                    if (!updated) {
                        // A failed fetch or a rejected profile is reported as a new ApiResponse
                        // built with -1, not as the server's response.
                        profileResponse = new ApiResponse(-1);
                    }
                    if (z) {
                        // With the flag set, the callback runs later on the main executor through
                        // an ApiResponseDispatcher of variant 5; without it, the callback runs
                        // right away on the thread running this task.
                        ContextCompat.getMainExecutor(MainApplication.appContext).execute(new ApiResponseDispatcher(apiCallback, profileResponse, (byte) 5));
                        break;
                    } else {
                        apiCallback.onResponse(profileResponse);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Stores the same four fields as the first constructor, with the argument untyped and the flag
     * placed just before the variant.
     */
    public SubscriptionTaskRunnable(Object obj, Object obj2, boolean z, byte b) {
        this.variant = b;
        this.target = obj;
        this.argument = obj2;
        this.flag = z;
    }
}
