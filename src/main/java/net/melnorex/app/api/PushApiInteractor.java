/*
 * Registers this device for push notifications with the Melnorex backend. getInstance lazily
 * builds one interactor per process from the application context. subscribeToPush gathers the
 * stored FCM token, the SDG peer id, the client type string and the device id into one body and
 * sends it asynchronously. The outcome is only logged and reported, never returned to the caller.
 */
package net.melnorex.app.api;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.io.IOException;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.api.push.MelnorexReactionApi;
import net.melnorex.app.api.push.SubscribeToPushBody;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.network.NetworkHelper;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide access to the push subscription endpoint. Requests go to the Melnorex base URL
 * through a client built without an interceptor.
 */
public class PushApiInteractor {

    public static PushApiInteractor instance;
    public final MelnorexReactionApi reactionApi;
    public final LocalData localData;
    public final Resources resources;

    public PushApiInteractor(MelnorexReactionApi reactionApi, Resources resources) {
        this.reactionApi = reactionApi;
        localData = LocalData.getInstance();
        this.resources = resources;
    }

    /**
     * Synchronized so concurrent first calls build a single instance; it reads
     * MainApplication.context, so that must already be set. The base URL is fixed when the
     * instance is built.
     */
    public static synchronized PushApiInteractor getInstance() {
        if (instance == null) {
            Resources resources = MainApplication.context.getResources();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.client(MelnorexApiHelper.createClientBuilder(null).build());
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.baseUrl(MelnorexApiHelper.getBaseUrl());
            Retrofit retrofit = builder.build();
            instance = new PushApiInteractor(retrofit.create(MelnorexReactionApi.class), resources);
        }
        return instance;
    }

    public final void subscribeToPush() {
        LogHelper.logDebug();
        // The FCM token is null when none is stored and is sent as null;
        // ThreadSafeSDGController.instance must already exist or this line throws.
        Call<Void> call = reactionApi.subscribeToPush(new SubscribeToPushBody(localData.preferences.getString("FCM_TOKEN", null), ThreadSafeSDGController.instance.getPeerId(), resources.getString(R.string.client_type_header_value), NoBackupData.getInstance().getDeviceId()));
        call.enqueue(new Callback<Void>() {
            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                LogHelper.logError("PushApiInteractor", "onFailure in subscribe to push call: " + t.getLocalizedMessage());
                // Offline failures are only logged; they are recorded as exceptions only when a
                // network is available, which keeps expected connectivity errors out of the
                // reports.
                if (NetworkHelper.isNetworkConnected()) LogHelper.recordException(t);
            }

            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Any non-2xx status takes the error branch.
                if (response.raw().isSuccessful()) {
                    LogHelper.logDebug();
                } else {
                    try {
                        // The raw error body text becomes the recorded exception's message;
                        // reading it can itself fail with IOException, handled below.
                        String errorMsg = response.errorBody().string();
                        LogHelper.logError("PushApiInteractor", "Subscribe to push failed: " + errorMsg);
                        LogHelper.recordException(new Exception(errorMsg));
                    }
                    catch (IOException e) {
                        LogHelper.logError("PushApiInteractor", "Couldn't parse error when trying to subscribe to push: " + e.getLocalizedMessage());
                        LogHelper.recordException(e);
                    }
                }
            }
        });
    }
}
