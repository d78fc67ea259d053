/*
 * Pairs a Retrofit instance with the OnlineBackupApi built from it and offers a static slot for
 * one shared holder, which this class never fills.
 */
package net.melnorex.app.api;

import net.melnorex.app.api.backup.OnlineBackupApi;

import retrofit2.Retrofit;

public class OnlineBackupRetrofitHelper {

    public final Retrofit retrofit;
    public final OnlineBackupApi api;
    public static OnlineBackupRetrofitHelper instance;

    public OnlineBackupRetrofitHelper(Retrofit retrofit, OnlineBackupApi api) {
        this.retrofit = retrofit;
        this.api = api;
    }
}
