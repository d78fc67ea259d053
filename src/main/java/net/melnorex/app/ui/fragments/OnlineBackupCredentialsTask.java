/*
 * Carries one enableRestore request for a backup and a frame: run makes the call through
 * ApiHelper.executeCall on whatever thread runs the task, then wraps the ApiResponse, the callback
 * and the byte 2 in an ApiResponseDispatcher handed to the main executor.
 */
package net.melnorex.app.ui.fragments;

import androidx.core.content.ContextCompat;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.OnlineBackupRetrofitHelper;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.data.OnlineBackupRepository;

import unnamed.ApiResponseDispatcher;

/**
 * Lets the frame peerId read the backup backupId (the server hands it the backup's credentials)
 * and posts the response to the callback on the main executor.
 */
public final class OnlineBackupCredentialsTask implements Runnable {
    public final OnlineBackupRepository repository;
    public final String backupId;
    public final String peerId;
    public final ApiCallback callback;

    /**
     * Only stores its arguments; nothing is sent until run is called.
     */
    public OnlineBackupCredentialsTask(OnlineBackupRepository repository, String backupId, String peerId, ApiCallback callback) {
        this.repository = repository;
        this.backupId = backupId;
        this.peerId = peerId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        OnlineBackupRetrofitHelper retrofitHelper = this.repository.retrofitHelper;
        ApiResponse response = ApiHelper.executeCall(retrofitHelper.retrofit, retrofitHelper.api.enableRestore(this.backupId, this.peerId), false);
        // The main executor posts to the main thread's queue, so the dispatcher and its callback
        // run there later, after run has returned.
        ContextCompat.getMainExecutor(MainApplication.appContext).execute(new ApiResponseDispatcher(this.callback, response, (byte) 2));
    }
}
