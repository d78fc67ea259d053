/*
 * Runs one account-creation request as a Runnable. It sends the sign-up fields captured at
 * construction to the unauthorized account API and stores the returned profile on success. It then
 * hands the response to the callback on the main thread, whether the request succeeded or failed.
 */
package net.melnorex.app.data;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.UserUnauthorizedApi;
import net.melnorex.app.api.account.UserAccountCreateRequest;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserProfile;
import unnamed.CreateAccountApiCallback;

import retrofit2.Call;

public final class CreateAccountTask implements Runnable {
    public final UserRepository repository;
    public final String email;
    public final String password;
    public final String locale;
    public final String firstName;
    public final String lastName;
    public final boolean acceptMarketing;
    public final ApiCallback callback;

    public CreateAccountTask(UserRepository repository, String email, String password, String locale, String firstName, String lastName, boolean acceptMarketing, CreateAccountApiCallback callback) {
        this.repository = repository;
        this.email = email;
        this.password = password;
        this.locale = locale;
        this.firstName = firstName;
        this.lastName = lastName;
        this.acceptMarketing = acceptMarketing;
        this.callback = callback;
    }

    @Override
    public final void run() {
        UserUnauthorizedApi unauthorizedApi = repository.getUnauthorizedApi();
        // The request is rebuilt from the final fields on each run, so running the same task twice
        // sends the same sign-up data twice.
        UserAccountCreateRequest request = new UserAccountCreateRequest(firstName, lastName, email, password, locale, acceptMarketing);
        Call<UserProfile> call = unauthorizedApi.accountApi.createAccount(request);
        ApiResponse response = ApiHelper.executeCall(unauthorizedApi.retrofit, call, false);
        // Only a successful response stores the profile; response.data is cast to UserProfile,
        // which matches the call's declared type.
        if (response.isSuccessful()) {
            UserRepository.storeUserProfile((UserProfile) response.data);
        }
        Executor mainExecutor = ContextCompat.getMainExecutor(MainApplication.appContext);
        // The callback is posted to the main executor for every outcome, so failures reach it too,
        // and they reach it on the main thread rather than on the thread that ran the task.
        mainExecutor.execute(() -> callback.onResponse(response));
    }
}
