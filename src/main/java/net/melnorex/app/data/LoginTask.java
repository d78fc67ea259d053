package net.melnorex.app.data;

import androidx.core.content.ContextCompat;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.model.IdentityProvider;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.model.UserAuthKeyCloakApiResponse;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.utilities.LogHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Gets the user's tokens from the login server, so it must run off the main thread. Mode 0 logs in
 * with e-mail and password, mode 2 exchanges an identity provider's token. The result is always
 * posted to the main thread: code 0 on success, the HTTP status on failure, -1 without an answer.
 */
public final class LoginTask implements Runnable {
    public final String emailOrToken;
    public final String password;
    public final IdentityProvider identityProvider;
    public final UserAuthApiCallback callback;
    public final int mode;

    public LoginTask(String email, String password, UserAuthApiCallback callback) {
        this.emailOrToken = email;
        this.password = password;
        this.identityProvider = null;
        this.callback = callback;
        this.mode = 0;
    }

    public LoginTask(IdentityProvider identityProvider, String token, UserAuthApiCallback callback, int mode) {
        this.emailOrToken = token;
        this.password = null;
        this.identityProvider = identityProvider;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void run() {
        AuthRepository authRepository = AuthRepository.getInstance();
        Call<UserAuthKeyCloakApiResponse> call;
        if (mode == 2) {
            // The provider's token is sent as an access token and a refresh token is asked for;
            // the provider's name tells the server where the token came from.
            call = authRepository.userUnauthorizedApi.exchangeToken("melnorex-app",
                    "urn:ietf:params:oauth:grant-type:token-exchange",
                    "urn:ietf:params:oauth:token-type:access_token",
                    "urn:ietf:params:oauth:token-type:refresh_token",
                    emailOrToken, identityProvider.value);
        } else {
            call = authRepository.userUnauthorizedApi.loginWithPassword("melnorex-app", "password",
                    emailOrToken, password);
        }
        UserAuthApiResponse result;
        try {
            Response<UserAuthKeyCloakApiResponse> response = call.execute();
            if (response.isSuccessful()) {
                authRepository.saveTokens(response);
                if (identityProvider != null) {
                    UserAccountData.getInstance().getPreferences().edit().putString("KEY_USER_IDP_USED", identityProvider.value).apply();
                }
                result = new UserAuthApiResponse();
            } else {
                result = new UserAuthApiResponse(response.code());
            }
        } catch (Exception e) {
            LogHelper.logException(e);
            result = new UserAuthApiResponse(-1);
        }
        UserAuthApiResponse answer = result;
        ContextCompat.getMainExecutor(MainApplication.appContext).execute(() -> callback.onResponse(answer));
    }
}
