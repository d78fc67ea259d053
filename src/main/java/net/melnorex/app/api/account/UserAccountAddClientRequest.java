/*
 * Request body that Gson writes as a JSON object with peerId and deviceId keys, both set once by
 * the constructor.
 */
package net.melnorex.app.api.account;

import com.google.gson.annotations.SerializedName;

public class UserAccountAddClientRequest {

    @SerializedName("peerId")
    public String peerId;

    @SerializedName("deviceId")
    public String deviceId;

    public UserAccountAddClientRequest(String peerId, String deviceId) {
        this.peerId = peerId;
        this.deviceId = deviceId;
    }
}
