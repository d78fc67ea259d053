package net.melnorex.app.data;

import androidx.annotation.Keep;

import i6.JsonField;

@Keep
public class SubscribeToPushBody {
    /**
     * buildType comes before deviceId here, unlike the field order; swapping them still compiles.
     */
    public SubscribeToPushBody (String fcmToken, String peerId, String buildType, String deviceId)
    {
        this.fcmToken = fcmToken;
        this.peerId = peerId;
        this.deviceId = deviceId;
        this.buildType = buildType;
    }

    @JsonField("fcmToken")
    public String fcmToken;

    /**
     * Serialized key is "peerID", not the field name.
     */
    @JsonField("peerID")
    public String peerId;

    @JsonField("deviceID")
    public String deviceId;

    @JsonField("buildType")
    public String buildType;
}
