/*
 * Holds the JSON body for the push subscription POST, and Gson writes each field under its
 * SerializedName key.
 */
package net.melnorex.app.api.push;

import com.google.gson.annotations.SerializedName;

public class SubscribeToPushBody {
    @SerializedName("fcmToken")
    String fcmToken;

    @SerializedName("peerID")
    String peerId;

    @SerializedName("deviceID")
    String deviceId;

    @SerializedName("buildType")
    String buildType;

    /**
     * The fourth argument, internalId, becomes deviceID, and buildType comes third, so the
     * argument order differs from the field order.
     */
    public SubscribeToPushBody(String pushToken, String peerId, String buildType, String internalId) {
        this.fcmToken = pushToken;
        this.peerId = peerId;
        this.deviceId = internalId;
        this.buildType = buildType;
    }
}
