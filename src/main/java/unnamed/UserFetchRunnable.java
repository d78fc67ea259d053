/*
 * Performs one account request through the repository's authorized API and hands the response to
 * the callback on the main executor. Selector 0 fetches the user and wraps the response in an
 * ApiResponseDispatcher with selector 6. Any other selector fetches the account and uses selector
 * 4.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.data.UserRepository;

public final class UserFetchRunnable implements Runnable {
    public final byte i;
    public final UserRepository repository;
    public final ApiCallback callback;

    public UserFetchRunnable(UserRepository userRepository, ApiCallback apiCallback, byte b) {
        this.i = b;
        this.repository = userRepository;
        this.callback = apiCallback;
    }

    @Override
    public final void run() {
        ApiCallback apiCallback = this.callback;
        UserRepository userRepository = this.repository;
        switch (this.i) {
            case 0:
                UserAuthorizedApi userAuthorizedApi = userRepository.authorizedApi;
                // executeCall returns the response itself, so run holds its thread until the
                // request completes.
                ApiResponse response = ApiHelper.executeCall(userAuthorizedApi.retrofit, userAuthorizedApi.accountApi.fetchUser(), false);
                // The response is forwarded whether or not it succeeded; this class makes no
                // success check.
                ContextCompat.getMainExecutor(MainApplication.appContext).execute(new ApiResponseDispatcher(apiCallback, response, (byte) 6));
                return;
            default:
                UserAuthorizedApi userAuthorizedApi2 = userRepository.authorizedApi;
                ApiResponse response2 = ApiHelper.executeCall(userAuthorizedApi2.retrofit, userAuthorizedApi2.accountApi.fetchAccount(), false);
                ContextCompat.getMainExecutor(MainApplication.appContext).execute(new ApiResponseDispatcher(apiCallback, response2, (byte) 4));
                return;
        }
    }
}
