package net.melnorex.app.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the body content for the "subscribe to push" REST API request.
 */
@Keep
public class SubscribeToPushBody {
    /**
     * The FCM token of the device that should receive push-messages.
     */
    @SerializedName("fcmToken")
    public String fcmToken;

    /**
     * The peer-ID of the device that should receive push-messages.
     */
    @SerializedName("peerID")
    public String peerId;

    /**
     * The ID of the device.
     */
    @SerializedName("deviceID")
    public String deviceId;
    /**
     * The build type of the app.
     */
    @SerializedName("buildType")
    public String buildType;

    /**
     * Main constructor.
     *
     * @param fcmToken  The FCM token of the device that should receive push-messages.
     * @param peerId    The peer-ID of the device that should receive push-messages.
     * @param buildType The build type of the app.
     * @param deviceId  The ID of the device.
     */
    public SubscribeToPushBody(String fcmToken, String peerId, String buildType, String deviceId) {
        // Parameter order is token, peer ID, build type, device ID, which differs from the field
        // order. The JSON keys come from @SerializedName, so renaming a field does not change the
        // request body.
        this.fcmToken = fcmToken;
        this.peerId = peerId;
        this.deviceId = deviceId;
        this.buildType = buildType;
    }
}
