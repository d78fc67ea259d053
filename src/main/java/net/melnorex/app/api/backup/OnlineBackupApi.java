/*
 * Retrofit interface for the online backup endpoints. enableBackup returns the new backup's
 * identifiers, and the backupId from them is the path segment that archive, delete, update and the
 * restore toggles take. getAccountStatus lists the account's backups with their limits, and
 * restore is switched on or off for one target peer at a time.
 */
package net.melnorex.app.api.backup;

import net.melnorex.app.api.model.OnlineBackupIdentifiers;
import net.melnorex.app.api.model.OnlineBackupResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface OnlineBackupApi {

    /**
     * These paths have no leading slash, so Retrofit resolves them relative to the base URL's path
     * rather than from the host root.
     */
    @POST("v1/online-backup/client/backup")
    Call<OnlineBackupIdentifiers> enableBackup(@Body OnlineBackupEnableRequest request);

    @GET("v1/online-backup/client/account-status")
    Call<OnlineBackupResponse> getAccountStatus();

    @POST("v1/online-backup/client/backup/{backupId}/archive")
    Call<Void> archiveBackup(@Path(value = "backupId") String backupId);

    @DELETE("v1/online-backup/client/backup/{backupId}")
    Call<Void> deleteBackup(@Path(value = "backupId") String backupId);

    @PUT("v1/online-backup/client/backup/{backupId}")
    Call<Void> updateBackup(@Path(value = "backupId") String backupId, @Body OnlineBackupUpdateRequest request);

    /**
     * Both the backupId and the target peer are filled into the path; the call has no body.
     */
    @PUT("v1/online-backup/client/backup/{backupId}/enable-restore/{toPeerId}")
    Call<Void> enableRestore(@Path(value = "backupId") String backupId, @Path(value = "toPeerId") String toPeerId);

    @PUT("v1/online-backup/client/backup/{backupId}/disable-restore/{toPeerId}")
    Call<Void> disableRestore(@Path(value = "backupId") String backupId, @Path(value = "toPeerId") String toPeerId);
}
