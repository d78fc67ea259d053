/*
 * Account status from getAccountStatus: the backup limit, a grace period counted in seconds, and
 * the list of backups.
 */
package net.melnorex.app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlineBackupResponse {
    @SerializedName("maxBackupsAllowed")
    public int maxBackupsAllowed;

    @SerializedName("backupGracePeriodInSeconds")
    public int backupGracePeriodInSeconds;

    @SerializedName("backups")
    public List<OnlineBackup> backups;
}
