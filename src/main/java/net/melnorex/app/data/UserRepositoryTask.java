/*
 * Runs one user-account action chosen by an integer id: fetching friends, signing out, handing off
 * a relogin, deleting the account, fetching the profile or resending the verification email.
 * Network actions run inside run itself, and most results are posted to the main thread through
 * ContextCompat's main executor. Signing out and relogin each schedule a second instance of this
 * class on that executor, with id 3 or 4. That instance reports success and then clears the stored
 * user session.
 */
package net.melnorex.app.data;

import androidx.core.content.ContextCompat;

import java.io.IOException;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.FriendsResponse;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.ui.activities.ReloginFormCallback;
import net.melnorex.app.ui.fragments.AccountManagementListener;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.LogHelper;

import retrofit2.Call;

public final class UserRepositoryTask implements Runnable {
    /**
     * Selects the branch in run: 0 friends, 1 sign out, 2 relogin, 3 and 4 finish those on the
     * main thread, 5 delete, 6 get account; any other value resends the verification email.
     */
    public final int taskId;
    public final UserRepository repository;
    public final ApiCallback callback;

    public UserRepositoryTask(UserRepository repo, ApiCallback cb, int id) {
        taskId = id;
        repository = repo;
        callback = cb;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                UserAuthorizedApi authorizedApi = repository.getAuthorizedApi();
                Call<FriendsResponse> call = authorizedApi.accountApi.getFriends();
                ApiResponse response = ApiHelper.executeCall(authorizedApi.retrofit, call, false);
                // Only this branch checks callback for null, and it calls back on the thread
                // running the task, not on the main thread.
                if (callback != null) {
                    callback.onResponse(response);
                }
                return;
            }
            case 1: {
                if (UserAccountData.getInstance().isSignedInWithAccount()) {
                    UserAuthorizedApi authorizedApi = repository.getAuthorizedApi();
                }
                AuthRepository authRepository = AuthRepository.getInstance();
                new AnalyticsEvents("SIGN_OUT").send();
                // Retrofit's execute blocks until the logout reply arrives. User info is cleared
                // from logging only on a 2xx reply, and an IOException is logged without stopping
                // the sign-out.
                try {
                    // Ends the server session with the stored refresh token
                    if (authRepository.userUnauthorizedApi.logout("melnorex-app", authRepository.refreshToken.value)
                            .execute().raw().isSuccessful()) {
                        LogHelper.clearUserInfo();
                    } else {
                        LogHelper.warning("AuthRepository", "Failed logout call");
                    }
                } catch (IOException e) {
                    LogHelper.logException(e);
                }
                // The follow-up runs whether logout succeeded or failed. The cast requires
                // callback to be an AccountManagementListener, and task 3 invokes it, so it must
                // not be null.
                ContextCompat.getMainExecutor(MainApplication.appContext)
                        .execute(new UserRepositoryTask(repository, (AccountManagementListener) callback, 3));
                return;
            }
            case 2:
                // Relogin makes no network call; it only moves to the main thread, and the cast
                // requires a ReloginFormCallback.
                ContextCompat.getMainExecutor(MainApplication.appContext)
                        .execute(new UserRepositoryTask(repository, (ReloginFormCallback) callback, 4));
                return;
            case 3: {
                // Reports TRUE first, so the callback runs before clearUserSession is called.
                ApiResponse response = new ApiResponse<>(Boolean.TRUE);
                callback.onResponse(response);
                UserRepository.clearUserSession();
                return;
            }
            case 4: {
                // Same steps as case 3, reached from the relogin path.
                ApiResponse response = new ApiResponse<>(Boolean.TRUE);
                callback.onResponse(response);
                UserRepository.clearUserSession();
                return;
            }
            case 5: {
                UserAuthorizedApi authorizedApi = repository.getAuthorizedApi();
                Call<Void> call = authorizedApi.accountApi.deleteAccount();
                ApiResponse response = ApiHelper.executeCall(authorizedApi.retrofit, call, false);
                // The delete response is posted to the main thread whether or not the call
                // succeeded.
                ContextCompat.getMainExecutor(MainApplication.appContext)
                        .execute(() -> callback.onResponse(response));
                return;
            }
            case 6: {
                UserAuthorizedApi authorizedApi = repository.getAuthorizedApi();
                Call<UserProfile> call = authorizedApi.accountApi.getAccount();
                ApiResponse response = ApiHelper.executeCall(authorizedApi.retrofit, call, false);
                ContextCompat.getMainExecutor(MainApplication.appContext)
                        .execute(() -> callback.onResponse(response));
                return;
            }
            // Reached for 7 and for any unlisted id, including negative ones.
            default: {
                UserAuthorizedApi authorizedApi = repository.getAuthorizedApi();
                Call<Void> call = authorizedApi.accountApi.resendVerifyEmail();
                ApiResponse response = ApiHelper.executeCall(authorizedApi.retrofit, call, false);
                ContextCompat.getMainExecutor(MainApplication.appContext)
                        .execute(() -> callback.onResponse(response));
            }
        }
    }
}
