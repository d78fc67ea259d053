/*
 * One backup in the account status response. It holds its identifiers, name and description,
 * enabled and setup flags, per-file-type stats, last activity time, total size, and the peer ids
 * listed for restore.
 */
package net.melnorex.app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class OnlineBackup {

    @SerializedName("identifiers")
    public OnlineBackupIdentifiers identifiers;

    @SerializedName("description")
    public String description;

    @SerializedName("name")
    public String name;

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("stats")
    public List<OnlineBackupStat> stats;

    /**
     * Gson converts this JSON value into a Date using the date format it was set up with.
     */
    @SerializedName("lastActivity")
    public Date lastActivity;

    @SerializedName("totalSize")
    public long totalSize;

    @SerializedName("inSetup")
    public boolean inSetup;

    @SerializedName("restorePeerIds")
    public List<String> restorePeerIds;
}
