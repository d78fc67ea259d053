/*
 * Holds the accountId, backupId and peerId of one backup; enableBackup returns it, and backupId
 * feeds the per-backup paths.
 */
package net.melnorex.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Contains identification parts of a backup.
 */
public class OnlineBackupIdentifiers {

    @SerializedName("accountId")
    public String accountId;

    @SerializedName("backupId")
    public String backupId;

    @SerializedName("peerId")
    public String peerId;
}
