/*
 * Lazily builds and caches one Retrofit client for FrameSubscriptionApi. The first getInstance
 * call makes an OkHttp client through MelnorexApiHelper with an AuthInterceptor, and adds a Gson
 * converter and the shared base URL. It then creates the API proxy and stores both in instance.
 * Later calls return that same object unchanged.
 */
package net.melnorex.app.api.subscription;

import net.melnorex.app.api.AuthInterceptor;
import net.melnorex.app.api.MelnorexApiHelper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrameSubscriptionRetrofitHelper {
	public static FrameSubscriptionRetrofitHelper instance = null;

	public final Retrofit retrofit;
	public final FrameSubscriptionApi api;

	public FrameSubscriptionRetrofitHelper(Retrofit retrofit, FrameSubscriptionApi api) {
		this.retrofit = retrofit;
		this.api = api;
	}

	public static FrameSubscriptionRetrofitHelper getInstance() {
		if (instance == null) {
			OkHttpClient client = MelnorexApiHelper.createClientBuilder(new AuthInterceptor(true))
													.build();

			Retrofit retrofit = (new Retrofit.Builder())
													.client(client)
													.addConverterFactory(GsonConverterFactory.create())
													.baseUrl(MelnorexApiHelper.getBaseUrl())
													.build();
			FrameSubscriptionApi melnorexReactionApi = retrofit.create(FrameSubscriptionApi.class);
			instance = new FrameSubscriptionRetrofitHelper(retrofit, melnorexReactionApi);
		}
		return instance;
	}
}
