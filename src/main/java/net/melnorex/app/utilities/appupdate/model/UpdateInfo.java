/*
 * Gson model for one app update entry. Each public field reads from the JSON name in its
 * @SerializedName, and @Expose marks it for Gson builders that keep only exposed fields. toString
 * prints every field for logging.
 */
package net.melnorex.app.utilities.appupdate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateInfo {

    public @Expose @SerializedName("channel") Long channel;

    public @Expose @SerializedName("path") String path;

    public @Expose @SerializedName("version_code") Long versionCode;

    public @Expose @SerializedName("min_api_req") Long minApiReq;

    /**
     * Stays null when the JSON has no rollout array.
     */
    public @Expose @SerializedName("rollout") List<String> rollout = null;

    @Override
    public final String toString() {
        return "UpdateInfo{"
                + "channel=" + channel
                + ", path='" + path + '\''
                + ", versionCode=" + versionCode
                + ", minApiReq=" + minApiReq
                + ", rollout=" + rollout
                + '}';
    }
}
