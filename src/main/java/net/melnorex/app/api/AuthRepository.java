/*
 * Holds the tokens shared by the API layer as Token values with an absolute expiry in
 * milliseconds: a client token, a user access token and a refresh token. The single instance is
 * built on the first getInstance call and owns a UserAuthApi client that uses basic
 * authentication. getAccessToken returns the cached user token or renews it through the refresh
 * token. saveTokens stores a refresh response and persists the refresh token in NoBackupData.
 */
package net.melnorex.app.api;

import java.util.concurrent.TimeUnit;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.api.model.UserAuthKeyCloakApiResponse;
import net.melnorex.app.api.userauth.UserAuthApi;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.model.Token;
import net.melnorex.app.utilities.BlockStoreHelper;
import net.melnorex.app.utilities.LogHelper;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AuthRepository {
    /**
     * Created lazily by getInstance; ApiHelper and AuthInterceptor read and overwrite the token
     * fields directly.
     */
    public static AuthRepository instance;
    public final UserAuthApi userUnauthorizedApi;
    public Token clientToken;
    public Token userToken;
    public Token refreshToken;

    public AuthRepository(UserAuthApi userUnauthorizedApi) {
        this.userUnauthorizedApi = userUnauthorizedApi;
        // The refresh token is the only token restored here; the client and user tokens start null
        // and are fetched on demand.
        refreshToken = NoBackupData.getInstance().getUserRefreshToken();
    }

    public static AuthRepository getInstance() {
        if (instance == null) {
            OkHttpClient.Builder builder = MelnorexApiHelper.createClientBuilder(null);

            // Every request of this client carries basic credentials built from two string
            // resources via MelnorexApiHelper.combine.
            BasicAuthInterceptor basicAuthInterceptor = new BasicAuthInterceptor(MelnorexApiHelper.combine(MainApplication.appContext.getString(R.string.userauth_base_url_username_debug), MainApplication.appContext.getString(R.string.userauth_base_url_password_debug)));
            builder.addInterceptor(basicAuthInterceptor);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(builder.build());

            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofitBuilder.baseUrl(MelnorexApiHelper.combine(MainApplication.appContext.getString(R.string.userauth_base_url_debug), MainApplication.appContext.getString(R.string.userauth_base_url_suffix)));

            Retrofit retrofit = retrofitBuilder.build();
            UserAuthApi api = retrofit.create(UserAuthApi.class);
            instance = new AuthRepository(api);
        }

        return instance;
    }

    public final String getAccessToken() {
        // A user token is reused as is until the current time passes its expiresAt; only then is a
        // refresh attempted.
        if (userToken == null || System.currentTimeMillis() > userToken.expiresAt) {
            String accessToken = null;
            /* If the refresh token is missing or expired, clear it and restart the app */
            if (refreshToken == null || System.currentTimeMillis() > refreshToken.expiresAt) {
                NoBackupData.getInstance().setUserRefreshToken(null);
                MainApplication.restartApp();
            }

            try {
                LogHelper.isLoggingEnabled();
                Response<UserAuthKeyCloakApiResponse> response = userUnauthorizedApi.refreshToken("melnorex-app",
                        "refresh_token", refreshToken.value).execute();
                if (response.raw().isSuccessful()) {
                    // Save the new access and refresh token
                    saveTokens(response);
                    // saveTokens has just replaced userToken, so this returns the new access
                    // token.
                    return userToken.value;
                } else {
                    // A 400 response means the refresh token is no longer active
                    if (response.raw().code() == 400) {
                        LogHelper.logWarning("AuthRepository",
                                "UserAuthApiError.INACTIVE_REFRESH_TOKEN - we need the user to login again to get a new access token");
                        NoBackupData.getInstance().setUserRefreshToken(null);
                        MainApplication.restartApp();
                    }

                    // AuthInterceptor treats null as having no token and fails the request with
                    // IOException.
                    return null;
                }
            } catch (Exception exception) {
                LogHelper.logException(exception);
            }

            // Reached only when the refresh call threw, so the result is null.
            return accessToken;
        }

        return userToken.value;
    }

    /**
     * Expects a successful response with a non-null body; getAccessToken calls it only after
     * isSuccessful.
     */
    public final void saveTokens(Response<UserAuthKeyCloakApiResponse> response) {
        UserAuthKeyCloakApiResponse responseBody = response.body();
        String accessToken = responseBody.accessToken;
        long expiresIn = responseBody.expiresIn;
        long currentTimemillis = System.currentTimeMillis();
        // Example: expiresIn 300 read at now=1000000 ms gives an expiry of 1300000;
        // refreshExpiresIn 1800 gives 2800000 the same way.
        long expiresInMillis = TimeUnit.SECONDS.toMillis(expiresIn) + currentTimemillis;
        // The access token is kept in memory only, while the refresh token below is also written
        // to NoBackupData.
        userToken = new Token(accessToken, expiresInMillis);
        String refreshToken = responseBody.refreshToken;
        long refreshExpiresIn = responseBody.refreshExpiresIn;
        long refreshCurrentTimemillis = System.currentTimeMillis();
        long refreshExpiresInMillis = TimeUnit.SECONDS.toMillis(refreshExpiresIn) + refreshCurrentTimemillis;
        this.refreshToken = new Token(refreshToken, refreshExpiresInMillis);
        NoBackupData.getInstance().setUserRefreshToken(this.refreshToken);
        BlockStoreHelper.storeSession();
    }
}
