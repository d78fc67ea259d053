/*
 * Body of the updateBackup call, carrying the new name and description; the backupId in the path
 * selects the backup.
 */
package net.melnorex.app.api.backup;

import com.google.gson.annotations.SerializedName;

public class OnlineBackupUpdateRequest {

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    public OnlineBackupUpdateRequest(String name, String description) {
        this.name = name;
        this.description = description;
    }

}
