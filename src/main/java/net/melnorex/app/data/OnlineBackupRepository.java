/*
 * Runs online backup API calls for users with an active subscription on their own threads.
 * getInstance builds a Retrofit client once, with an AuthInterceptor, Gson conversion and the base
 * URL from MelnorexApiHelper, shares it through OnlineBackupRetrofitHelper.instance and keeps it.
 * The fetch methods check the subscription, then start a new thread running a task given this
 * repository, the callback and a byte code.
 */
package net.melnorex.app.data;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.AuthInterceptor;
import net.melnorex.app.api.MelnorexApiHelper;
import net.melnorex.app.api.OnlineBackupRetrofitHelper;
import net.melnorex.app.api.backup.OnlineBackupApi;

import okhttp3.OkHttpClient;

import unnamed.EventDispatchTask;
import unnamed.OnlineBackupRunnable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OnlineBackupRepository
{
    public static OnlineBackupRepository instance;
    public final OnlineBackupRetrofitHelper retrofitHelper;

    public OnlineBackupRepository(OnlineBackupRetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * An existing shared OnlineBackupRetrofitHelper is reused. One is built only when none exists,
     * using an AuthInterceptor and the Melnorex base URL.
     */
    public static OnlineBackupRepository getInstance() {
        if (instance == null) {
            if (OnlineBackupRetrofitHelper.instance == null) {
                OkHttpClient.Builder clientBuilder = MelnorexApiHelper.createClientBuilder(new AuthInterceptor(true));
                OkHttpClient client = clientBuilder.build();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.client(client);
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                retrofitBuilder.baseUrl(MelnorexApiHelper.getBaseUrl());
                Retrofit retrofit = retrofitBuilder.build();
                // The OnlineBackupApi proxy is created from this Retrofit, so its calls go through
                // the AuthInterceptor client.
                OnlineBackupApi api = (OnlineBackupApi) retrofit.create(OnlineBackupApi.class);
                OnlineBackupRetrofitHelper.instance = new OnlineBackupRetrofitHelper(retrofit, api);
            }
            instance = new OnlineBackupRepository(OnlineBackupRetrofitHelper.instance);
        }
        return instance;
    }

    public static void runOnBackupThread(Runnable runnable) {
        // Each call starts a new thread at maximum priority; there is no pool and no limit on how
        // many run at once.
        Thread thread = new Thread(runnable);
        thread.setName("Melnorex Online Backup API");
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /** The name the backup screens use for runOnBackupThread. */
    public static void runInBackground(Runnable runnable) {
        runOnBackupThread(runnable);
    }

    public final void fetchBackup(String backupId, ApiCallback callback) {
        // Without an active subscription this returns at once and the callback is never called.
        if (!SubscriptionRepository.getInstance().hasActiveSubscription()) return;
        runOnBackupThread(new OnlineBackupRunnable(this, backupId, callback, (byte) 1));
    }

    public final void fetchAllBackups(ApiCallback callback) {
        if (!SubscriptionRepository.getInstance().hasActiveSubscription()) return;
        // Same subscription check as fetchBackup; the task gets code 8 instead of 1 and no backup
        // id.
        runOnBackupThread(new EventDispatchTask(this, callback, (byte) 8));
    }
}
