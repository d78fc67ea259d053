/*
 * Builds a Retrofit client for the configuration API in the constructor, from an OkHttp client
 * made by the shared helper, Gson conversion for JSON bodies and a base URL.
 */
package net.melnorex.app.data;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.MelnorexApiHelper;
import net.melnorex.app.api.config.MelnorexConfigApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Contains access to the configuration api of the app.
 */
public class ConfigurationRepository {

    public final MelnorexConfigApi configApi;

    public static ConfigurationRepository instance;


    public ConfigurationRepository(){
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient.Builder clientBuilder = MelnorexApiHelper.createClientBuilder(null);
        builder.client(clientBuilder.build());
        builder.addConverterFactory(GsonConverterFactory.create());
        // Both arguments to getBaseUrl read the same string resource, so
        // MainApplication.appContext must already be set before this constructor runs.
        builder.baseUrl(MelnorexApiHelper.getBaseUrl(MainApplication.appContext.getString(2131886451),
                MainApplication.appContext.getString(2131886451)));
        configApi = builder.build().create(MelnorexConfigApi.class);
    }

}
