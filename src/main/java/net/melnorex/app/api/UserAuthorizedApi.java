/*
 * Lazily builds one shared Retrofit client whose requests pass through AuthInterceptor(true) and
 * exposes the UserAccountAuthorizedApi created from it. Callers reach it only through getInstance.
 */
package net.melnorex.app.api;

import net.melnorex.app.api.account.UserAccountAuthorizedApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserAuthorizedApi {

    public final UserAccountAuthorizedApi accountApi;
    public final Retrofit retrofit;
    public static UserAuthorizedApi instance;

    public UserAuthorizedApi(Retrofit retrofit, UserAccountAuthorizedApi accountApi) {
        this.accountApi = accountApi;
        this.retrofit = retrofit;
    }

    /**
     * Builds the client once, with AuthInterceptor(true), the Gson converter and the Melnorex base
     * URL. Later calls reuse it.
     */
    public static UserAuthorizedApi getInstance() {
        // The null check is the only guard; once set, the instance and its interceptor
        // configuration stay fixed for the process.
        if (instance == null) {
            OkHttpClient client = MelnorexApiHelper.createClientBuilder(new AuthInterceptor(true)).build();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(client);
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.baseUrl(MelnorexApiHelper.getBaseUrl());
            Retrofit retrofit = builder.build();
            // accountApi comes from the same Retrofit object stored next to it, so both use one
            // client, converter and base URL.
            instance = new UserAuthorizedApi(retrofit, retrofit.create(UserAccountAuthorizedApi.class));
        }
        return instance;
    }
}
