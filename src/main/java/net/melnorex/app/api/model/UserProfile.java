/*
 * Plain Gson data holder for a user account JSON object, where each @SerializedName string, not
 * the Java field name, fixes the JSON key.
 */
package net.melnorex.app.api.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    /**
     * The JSON key "id" fills accountId.
     */
    @SerializedName("id")
    public String accountId;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("displayName")
    public String displayName;

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    /**
     * Being a primitive, this stays false when the key is absent, unlike the reference fields,
     * which stay null.
     */
    @SerializedName("marketingAccept")
    public boolean marketingAccept;

    @SerializedName("subscriptionInfo")
    public SubscriptionInfo subscriptionInfo;

    @SerializedName("isEmailVerified")
    public boolean isEmailVerified;
}
