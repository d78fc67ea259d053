/*
 * Stand-in for Google Play services' Block Store client (com.google.android.gms:play-services-auth-
 * blockstore) where Play services is not installed, as on this machine's Robolectric host: there
 * the library's client binds to a service that never answers. BlockStoreHelper gets it from
 * getClient. It keeps the stored entries in memory for the life of the process, as Block Store
 * keeps them across a reinstall: storeBytes puts the bytes under their key, retrieveBytes returns
 * the entries asked for (or all), deleteBytes removes them; isEndToEndEncryptionAvailable answers
 * whether the device is secured by a screen lock (KeyguardManager.isDeviceSecure), as the service
 * does (its entries may then go to the cloud backup). Every answer is a completed Task.
 * The members the app never calls are refused.
 */
package com.google.android.gms.auth.blockstore;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BlockStoreStandIn implements BlockstoreClient {
    public static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final Map<String, byte[]> entries = new LinkedHashMap<>();
    private final Context context;

    private BlockStoreStandIn(Context context) {
        this.context = context;
    }

    /** The library's client where Play services is installed, else this stand-in. */
    public static BlockstoreClient getClient(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_SERVICES_PACKAGE, 0);
            return Blockstore.getClient(context);
        } catch (PackageManager.NameNotFoundException e) {
            return new BlockStoreStandIn(context);
        }
    }

    @Override
    public Task<Integer> storeBytes(StoreBytesData data) {
        String key = data.getKey() == null ? DEFAULT_BYTES_DATA_KEY : data.getKey();
        synchronized (entries) {
            entries.put(key, data.getBytes().clone());
        }
        return Tasks.forResult(data.getBytes().length);
    }

    @Override
    public Task<RetrieveBytesResponse> retrieveBytes(RetrieveBytesRequest request) {
        List<RetrieveBytesResponse.BlockstoreData> found = new ArrayList<>();
        synchronized (entries) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                if (request.getRetrieveAll() || request.getKeys().contains(entry.getKey())) {
                    found.add(new RetrieveBytesResponse.BlockstoreData(entry.getValue().clone(), entry.getKey()));
                }
            }
        }
        return Tasks.forResult(new RetrieveBytesResponse(new Bundle(), found));
    }

    @Override
    public Task<Boolean> deleteBytes(DeleteBytesRequest request) {
        synchronized (entries) {
            if (request.getDeleteAll()) {
                boolean any = !entries.isEmpty();
                entries.clear();
                return Tasks.forResult(any);
            }
            return Tasks.forResult(entries.keySet().removeAll(request.getKeys()));
        }
    }

    @Override
    public Task<Boolean> isEndToEndEncryptionAvailable() {
        return Tasks.forResult(context.getSystemService(KeyguardManager.class).isDeviceSecure());
    }

    @Override
    public Task<byte[]> retrieveBytes() {
        throw new UnsupportedOperationException("not called by the app");
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        throw new UnsupportedOperationException("not called by the app");
    }
}
