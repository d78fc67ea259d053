/*
 * Body of the enableBackup call: a peerId together with a name and description, which Gson writes
 * under the same key names.
 */
package net.melnorex.app.api.backup;

import com.google.gson.annotations.SerializedName;

public class OnlineBackupEnableRequest {

    @SerializedName("peerId")
    public String peerId;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    public OnlineBackupEnableRequest(String peerId, String name, String description) {
        this.peerId = peerId;
        this.name = name;
        this.description = description;
    }

}
