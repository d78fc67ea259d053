/*
 * Mirrors UserAuthorizedApi but builds its shared client with AuthInterceptor(false), for account
 * endpoints called through UserAccountUnauthorizedApi. Callers obtain the single instance through
 * getInstance.
 */
package net.melnorex.app.api;

import net.melnorex.app.api.account.UserAccountUnauthorizedApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserUnauthorizedApi {

    public final UserAccountUnauthorizedApi accountApi;
    public final Retrofit retrofit;
    public static UserUnauthorizedApi instance;

    public UserUnauthorizedApi(Retrofit retrofit, UserAccountUnauthorizedApi accountApi) {
        this.accountApi = accountApi;
        this.retrofit = retrofit;
    }

    /**
     * Builds the client once, with AuthInterceptor(false), the Gson converter and the Melnorex base
     * URL. Later calls return the same instance.
     */
    public static UserUnauthorizedApi getInstance() {
        // Built on the first call only; the base URL read here stays fixed even if
        // MelnorexApiHelper later returns another.
        if (instance == null) {
            OkHttpClient client = MelnorexApiHelper.createClientBuilder(new AuthInterceptor(false)).build();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(client);
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.baseUrl(MelnorexApiHelper.getBaseUrl());
            Retrofit retrofit = builder.build();
            // The account API is generated from this Retrofit, so it shares the client configured
            // with AuthInterceptor(false) and its base URL.
            instance = new UserUnauthorizedApi(retrofit, retrofit.create(UserAccountUnauthorizedApi.class));
        }
        return instance;
    }
}
