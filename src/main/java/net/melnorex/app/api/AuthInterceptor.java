/*
 * Adds a Bearer Authorization header to every request. The token is either the user access token
 * from AuthRepository or a client-credentials token that is cached in AuthRepository.clientToken
 * and fetched again once expired. When no token can be obtained, it throws IOException instead of
 * sending the request.
 */
package net.melnorex.app.api;

import java.util.Objects;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.melnorex.app.api.model.UserAuthKeyCloakApiResponse;
import net.melnorex.app.data.model.Token;
import net.melnorex.app.utilities.LogHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    /**
     * Fixed per client: true takes the user token path, false the client-credentials path.
     */
    public final boolean useUserAuth;

    public AuthInterceptor(boolean useUserAuth) {
        this.useUserAuth = useUserAuth;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        String accessToken;
        if (useUserAuth) {
            accessToken = AuthRepository.getInstance().getAccessToken();
        } else {
            AuthRepository repository = AuthRepository.getInstance();
            Token clientToken = repository.clientToken;
            // The cached token is reused until the current time passes expiresAt; a null token, as
            // left by ApiHelper after a 401, forces a fetch.
            if (clientToken == null || System.currentTimeMillis() > clientToken.expiresAt) {
                try {
                    retrofit2.Response<UserAuthKeyCloakApiResponse> response = repository.userUnauthorizedApi.fetchClientToken("client_credentials").execute();
                    if (response.raw().isSuccessful()) {
                        UserAuthKeyCloakApiResponse body = response.body();
                        Objects.requireNonNull(body);
                        String newAccessToken = body.accessToken;
                        long expiresInSeconds = body.expiresIn;
                        long currentTimemillis = System.currentTimeMillis();
                        // Converts the relative lifetime to an absolute time, e.g. expiresIn 300
                        // at now=1000000 ms gives expiresAt 1300000.
                        long expiresInMillis = TimeUnit.SECONDS.toMillis(expiresInSeconds) + currentTimemillis;
                        repository.clientToken = new Token(newAccessToken, expiresInMillis);
                        accessToken = repository.clientToken.value;
                    } else {
                        // A failed fetch leaves clientToken unchanged and leads to the IOException
                        // below.
                        accessToken = null;
                    }
                } catch (Exception exception) {
                    LogHelper.logException(exception);
                    accessToken = null;
                }
            } else {
                accessToken = repository.clientToken.value;
            }
        }

        if (accessToken == null) {
            String errorMessage = (useUserAuth ? "Unable to obtain user access token" : "Unable to obtain temp access token");
            throw new IOException(errorMessage);
        }

        Request.Builder newRequest = chain.request().newBuilder();
        // header() replaces any Authorization value already on the request rather than adding a
        // second one.
        newRequest.header("Authorization", "Bearer " + accessToken);
        return chain.proceed(newRequest.build());
    }
}
