/*
 * Holds the four strings Gson turns into the JSON body of a push-subscription request, with each
 * JSON key fixed by its annotation.
 */
package net.melnorex.app.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SubscribeToPushBody {
    /**
     * Build type is the third argument and device ID the fourth.
     */
    public SubscribeToPushBody (String fcmToken, String peerId, String buildType, String deviceId)
    {
        this.fcmToken = fcmToken;
        this.peerId = peerId;
        this.deviceId = deviceId;
        this.buildType = buildType;
    }

    @SerializedName("fcmToken")
    public String fcmToken;

    /**
     * The JSON keys are peerID and deviceID, while the Java fields are peerId and deviceId.
     */
    @SerializedName("peerID")
    public String peerId;

    @SerializedName("deviceID")
    public String deviceId;

    @SerializedName("buildType")
    public String buildType;
}
